package data.episode;

import persistence.InsertAdapter;
import persistence.LocalDatabase;

import app.sqlite.SqliteWriteStatement;
import history.AlarmRegisteredComicKey;

public final class AlarmKeyInsertAdapter extends InsertAdapter {
   public AlarmKeyInsertAdapter(LocalDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR IGNORE INTO `AlarmRegisteredComicKey` (`comicKey`) VALUES (?)";
   }

   @Override
   public final void bind(SqliteWriteStatement statement, Object entity) {
      String comicKey = ((AlarmRegisteredComicKey) entity).comicKey;
      if (comicKey == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, comicKey);
      }

   }
}
