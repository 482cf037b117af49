/*
 * Runs a prepared single-value query against the owner's database. It turns the first column of
 * the first row into an Integer, or returns null when there is no row or the value is NULL.
 */
package data.episode;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class AlarmKeyCountCallable implements Callable {
   public final AlarmKeyDaoImpl owner;

   public final RoomSQLiteQuery statement;

   public AlarmKeyCountCallable(AlarmKeyDaoImpl owner, RoomSQLiteQuery statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);

      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            return Integer.valueOf(cursor.getInt(0));
         } else {
            return null;
         }
      } finally {
         cursor.close();
         // The pooled query goes back to the pool only after the cursor closes, so each query
         // object serves one call only.
         this.statement.release();
      }
   }
}
