package data.episode;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.sqlite.SqliteWriteStatement;
import coroutine.Continuation2;
import dbutil.QueryUtils;
import history.AlarmRegisteredComicKey;
import history.AlarmRegisteredComicTitle;
import persistence.BoundQuery;
import persistence.LocalDatabase;
import persistence.QueryRunner;

public final class AlarmKeyDaoImpl implements AlarmRegisteredComicDao {
   public final LocalDatabase database;

   public final AlarmKeyInsertAdapter insertAdapter;

   public final AlarmKeyDeleteAdapter deleteAdapter;

   public final AlarmKeyDeleteAllAdapter deleteAllAdapter;

   public AlarmKeyDaoImpl(LocalDatabase database) {
      this.database = database;
      this.insertAdapter = new AlarmKeyInsertAdapter(database);
      this.deleteAdapter = new AlarmKeyDeleteAdapter(database);
      this.deleteAllAdapter = new AlarmKeyDeleteAllAdapter(database);
   }

   @Override
   public Object clearComics(Continuation2<? super Unit> continuation) {
      return QueryRunner.execute(this.database, new Callable() {
         @Override
         public Object call() {
            SqliteWriteStatement statement = AlarmKeyDaoImpl.this.deleteAllAdapter.acquire();
            AlarmKeyDaoImpl.this.database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               AlarmKeyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AlarmKeyDaoImpl.this.database.endTransaction();
               AlarmKeyDaoImpl.this.deleteAllAdapter.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteByKey(final String comicKey, Continuation2<? super Unit> continuation) {
      return QueryRunner.execute(this.database, new Callable() {
         @Override
         public Object call() {
            SqliteWriteStatement statement = AlarmKeyDaoImpl.this.deleteAdapter.acquire();
            String key = comicKey;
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
   public Object getComicList(Continuation2<? super List<AlarmRegisteredComicTitle>> continuation) {
      final BoundQuery query = BoundQuery.acquire(0, "\n       SELECT `key`, recoversAt FROM ComicTitle AS C\n       INNER JOIN AlarmRegisteredComicKey AS A ON C.`key` = A.comicKey\n       WHERE C.recoversAt IS NOT NULL\n    ");
      CancellationSignal signal = new CancellationSignal();
      return QueryRunner.executeCancellable(this.database, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = QueryUtils.query(AlarmKeyDaoImpl.this.database, query);
            ArrayList<AlarmRegisteredComicTitle> list;

            try {
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String comicKey = cursor.isNull(0) ? null : cursor.getString(0);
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
   public Object insertComic(final AlarmRegisteredComicKey comicKey, Continuation2<? super Unit> continuation) {
      return QueryRunner.execute(this.database, new Callable() {
         @Override
         public Object call() {
            AlarmKeyDaoImpl.this.database.beginTransaction();

            try {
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
   public Object saveSettings(AlarmCountContinuation continuation) {
      BoundQuery query = BoundQuery.acquire(0, "SELECT COUNT(*) FROM AlarmRegisteredComicKey");
      CancellationSignal signal = new CancellationSignal();
      return QueryRunner.executeCancellable(this.database, signal, new AlarmKeyCountCallable(this, query), continuation);
   }
}
