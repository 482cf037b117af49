/*
 * Supplies Room the shared compiled DELETE that removes alarm registrations matching one comicKey,
 * bound as the single placeholder.
 */
package data.episode;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlarmKeyDeleteAdapter extends SharedSQLiteStatement {
   public AlarmKeyDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM AlarmRegisteredComicKey WHERE comicKey = ?";
   }
}
