/*
 * Supplies Room the shared compiled DELETE that empties the AlarmRegisteredComicKey table; it
 * takes no arguments.
 */
package data.episode;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlarmKeyDeleteAllAdapter extends SharedSQLiteStatement {
   public AlarmKeyDeleteAllAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM AlarmRegisteredComicKey";
   }
}
