package data.episode;

import persistence.LocalDatabase;
import persistence.SharedStatement;

public final class AlarmKeyDeleteAllAdapter extends SharedStatement {
   public AlarmKeyDeleteAllAdapter(LocalDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM AlarmRegisteredComicKey";
   }
}
