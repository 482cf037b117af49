package data.episode;

import android.database.Cursor;

import java.util.concurrent.Callable;

import dbutil.QueryUtils;
import persistence.BoundQuery;

public final class AlarmKeyCountCallable implements Callable {
   public final AlarmKeyDaoImpl owner;

   public final BoundQuery statement;

   public AlarmKeyCountCallable(AlarmKeyDaoImpl owner, BoundQuery statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = QueryUtils.query(this.owner.database, this.statement);

      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            return Integer.valueOf(cursor.getInt(0));
         } else {
            return null;
         }
      } finally {
         cursor.close();
         this.statement.release();
      }
   }
}
