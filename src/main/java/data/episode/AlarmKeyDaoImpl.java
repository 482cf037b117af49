/*
 * Implements the alarm-registration DAO over one Room database: keys are inserted, deleted singly
 * or all at once, counted, and joined with ComicTitle to list alarm targets. Each operation is
 * handed to CoroutinesRoom.execute as a Callable, so callers suspend until it completes. Writes
 * pass true to run on Room's transaction executor, and reads pass false with a CancellationSignal.
 * The three statement adapters are built once in the constructor and shared by every call, each
 * acquired and released around a single use.
 */
package data.episode;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import history.AlarmRegisteredComicKey;
import history.AlarmRegisteredComicTitle;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

public final class AlarmKeyDaoImpl implements AlarmRegisteredComicDao {
   /**
    * Every adapter and query here is bound to this database, and AlarmKeyCountCallable reads it
    * through the owner reference.
    */
   public final RoomDatabase database;

   public final AlarmKeyInsertAdapter insertAdapter;

   public final AlarmKeyDeleteAdapter deleteAdapter;

   public final AlarmKeyDeleteAllAdapter deleteAllAdapter;

   public AlarmKeyDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new AlarmKeyInsertAdapter(database);
      this.deleteAdapter = new AlarmKeyDeleteAdapter(database);
      this.deleteAllAdapter = new AlarmKeyDeleteAllAdapter(database);
   }

   @Override
   public Object clearComics(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            SupportSQLiteStatement statement = AlarmKeyDaoImpl.this.deleteAllAdapter.acquire();
            // The delete runs inside a transaction: if executeUpdateDelete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
            AlarmKeyDaoImpl.this.database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               AlarmKeyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AlarmKeyDaoImpl.this.database.endTransaction();
               // The shared compiled statement is handed back after the transaction closes;
               // without this, later calls could not reuse the cached statement.
               AlarmKeyDaoImpl.this.deleteAllAdapter.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteByKey(final String comicKey, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            SupportSQLiteStatement statement = AlarmKeyDaoImpl.this.deleteAdapter.acquire();
            String key = comicKey;
            // A null key binds NULL, and because comicKey = NULL is never true in SQL, nothing is
            // deleted in that case.
            if (key == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, key);
            }

            AlarmKeyDaoImpl.this.database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               AlarmKeyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AlarmKeyDaoImpl.this.database.endTransaction();
               AlarmKeyDaoImpl.this.deleteAdapter.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object getComicList(Continuation<? super List<AlarmRegisteredComicTitle>> continuation) {
      // The inner join drops registered keys that have no ComicTitle row, and the filter drops
      // titles without recoversAt. For example, a registered key whose title has recoversAt NULL
      // is left out of the list.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n       SELECT `key`, recoversAt FROM ComicTitle AS C\n       INNER JOIN AlarmRegisteredComicKey AS A ON C.`key` = A.comicKey\n       WHERE C.recoversAt IS NOT NULL\n    ", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(AlarmKeyDaoImpl.this.database, query, false, null);
            ArrayList<AlarmRegisteredComicTitle> list;

            try {
               // The list is presized from the row count, so an empty result yields an empty list,
               // never null.
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String comicKey = cursor.isNull(0) ? null : cursor.getString(0);
                  // No null check is needed because the WHERE clause already excludes NULL
                  // recoversAt.
                  long recoversAt = cursor.getLong(1);
                  list.add(new AlarmRegisteredComicTitle(comicKey, recoversAt));
               }
            } finally {
               cursor.close();
               query.release();
            }

            return list;
         }
      }, continuation);
   }

   @Override
   public Object insertComic(final AlarmRegisteredComicKey comicKey, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            AlarmKeyDaoImpl.this.database.beginTransaction();

            try {
               // The adapter's INSERT OR IGNORE skips a row that would break a uniqueness
               // constraint instead of throwing, so a repeated insert is a silent no-op.
               AlarmKeyDaoImpl.this.insertAdapter.insert(comicKey);
               AlarmKeyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AlarmKeyDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object saveSettings(Continuation<? super Integer> continuation) {
      // Counts all registered keys. COUNT(*) yields a row even for an empty table, so
      // AlarmKeyCountCallable returns 0 there rather than null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AlarmRegisteredComicKey", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new AlarmKeyCountCallable(this, query), continuation);
   }
}
