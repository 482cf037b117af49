package data.episode;

import persistence.LocalDatabase;
import persistence.SharedStatement;

public final class AlarmKeyDeleteAdapter extends SharedStatement {
   public AlarmKeyDeleteAdapter(LocalDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM AlarmRegisteredComicKey WHERE comicKey = ?";
   }
}
