/*
 * Inserts one AlarmRegisteredComicKey row per entity. Room compiles createQuery once and calls
 * bind for each entity, and OR IGNORE turns a constraint conflict into a silent no-op.
 */
package data.episode;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import history.AlarmRegisteredComicKey;

public final class AlarmKeyInsertAdapter extends EntityInsertionAdapter {
   public AlarmKeyInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR IGNORE INTO `AlarmRegisteredComicKey` (`comicKey`) VALUES (?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // A null comicKey binds NULL explicitly, since bindString accepts only non-null values.
      String comicKey = ((AlarmRegisteredComicKey) entity).comicKey;
      if (comicKey == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, comicKey);
      }

   }
}
