/*
 * Implements the ComicTitle DAO over one Room database: single-row lookups by key, a count, a
 * visibility-filtered list in two forms, and writes. Suspending methods hand a Callable to
 * CoroutinesRoom.execute, passing true for writes so they run on Room's transaction executor.
 * listVisible instead queries on the calling thread, and getPagedSource returns a data source that
 * runs its query later, page by page. Reads bind arguments into a pooled RoomSQLiteQuery that is
 * released after its cursor closes, while updates reuse the shared statement in updateAdapter.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import history.ComicTitle;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

public final class ComicTitleDaoImpl implements ComicTitleDao {
   /**
    * This one database is shared by both adapters, every query and the paged source.
    */
   public final RoomDatabase database;

   public final ComicTitleInsertAdapter insertAdapter;

   public final ComicTitleUpdateAdapter updateAdapter;

   public ComicTitleDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new ComicTitleInsertAdapter(database);
      this.updateAdapter = new ComicTitleUpdateAdapter(database);
   }

   @Override
   public Object findByKey(final String key, Continuation<? super ComicTitle> continuation) {
      // The query has one placeholder. A null key binds NULL, which no `key` = ? comparison
      // matches, so the result is then null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ComicTitle WHERE `key` = ?", 1);
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(ComicTitleDaoImpl.this.database, query, false, null);
            ComicTitle result;

            try {
               // Columns are found by name because SELECT * order follows the table definition; a
               // missing column throws IllegalArgumentException.
               int keyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "key");
               int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
               int authorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "author");
               int publisherColumn = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
               int likeCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
               int favoriteCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
               int comicTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "comicType");
               int recoversAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recoversAt");
               int lastReadAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt");
               int visibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visibleInHistory");
               // Only the first row is used; with no matching row the method yields null.
               if (cursor.moveToFirst()) {
                  String comicKey = cursor.isNull(keyColumn) ? null : cursor.getString(keyColumn);
                  String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                  String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
                  String author = cursor.isNull(authorColumn) ? null : cursor.getString(authorColumn);
                  String publisher = cursor.isNull(publisherColumn) ? null : cursor.getString(publisherColumn);
                  int likeCount = cursor.getInt(likeCountColumn);
                  int favoriteCount = cursor.getInt(favoriteCountColumn);
                  String comicType = cursor.isNull(comicTypeColumn) ? null : cursor.getString(comicTypeColumn);
                  // The timestamps stay boxed, so a NULL column is kept as null rather than 0.
                  Long recoversAt = cursor.isNull(recoversAtColumn) ? null : Long.valueOf(cursor.getLong(recoversAtColumn));
                  Long lastReadAt = cursor.isNull(lastReadAtColumn) ? null : Long.valueOf(cursor.getLong(lastReadAtColumn));
                  // Any nonzero stored flag reads as true, not just 1.
                  boolean visibleInHistory = cursor.getInt(visibleColumn) != 0;
                  result = new ComicTitle(comicKey, title, imageUrl, author, publisher, likeCount, favoriteCount, comicType, recoversAt, lastReadAt, visibleInHistory);
               } else {
                  result = null;
               }
            } finally {
               // The cursor is closed and the query released in finally, so the pooled query
               // returns to the pool even when mapping throws; it must not be touched afterwards.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }


   @Override
   public Object findRowId(final String key, Continuation<? super Long> continuation) {
      // Reads the recoversAt column of the row with this key.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT recoversAt FROM ComicTitle WHERE `key` = ?", 1);
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(ComicTitleDaoImpl.this.database, query, false, null);

            try {
               // A missing row and a row with NULL recoversAt both give null, so the result cannot
               // tell them apart.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getCountByKey(final String key, Continuation<? super Integer> continuation) {
      // COUNT(*) always yields one row, so an unknown key gives 0 rather than null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ComicTitle WHERE `key` = ?", 1);
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(ComicTitleDaoImpl.this.database, query, false, null);

            try {
               return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public ArrayList<ComicTitle> listVisible(boolean visible) {
      // Rows come newest first by lastReadAt. Under DESC, SQLite sorts rows with NULL lastReadAt
      // last.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ComicTitle WHERE visibleInHistory = ? ORDER BY lastReadAt DESC", 1);
      // The boolean binds as 1 or 0 to match how visibleInHistory is stored.
      query.bindLong(1, (long) (visible ? 1 : 0));
      // This method runs synchronously, so Room's check throws on the main thread before any
      // cursor opens, unless the database allows main-thread queries.
      this.database.assertNotMainThread();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      ArrayList<ComicTitle> list;
      try {
         int keyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "key");
         int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
         int authorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "author");
         int publisherColumn = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
         int likeCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
         int favoriteCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
         int comicTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "comicType");
         int recoversAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recoversAt");
         int lastReadAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt");
         int visibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visibleInHistory");
         // An empty result gives an empty list, never null.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String comicKey = cursor.isNull(keyColumn) ? null : cursor.getString(keyColumn);
            String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
            String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
            String author = cursor.isNull(authorColumn) ? null : cursor.getString(authorColumn);
            String publisher = cursor.isNull(publisherColumn) ? null : cursor.getString(publisherColumn);
            int likeCount = cursor.getInt(likeCountColumn);
            int favoriteCount = cursor.getInt(favoriteCountColumn);
            String comicType = cursor.isNull(comicTypeColumn) ? null : cursor.getString(comicTypeColumn);
            Long recoversAt = cursor.isNull(recoversAtColumn) ? null : Long.valueOf(cursor.getLong(recoversAtColumn));
            Long lastReadAt = cursor.isNull(lastReadAtColumn) ? null : Long.valueOf(cursor.getLong(lastReadAtColumn));
            boolean visibleInHistory = cursor.getInt(visibleColumn) != 0;
            list.add(new ComicTitle(comicKey, title, imageUrl, author, publisher, likeCount, favoriteCount, comicType, recoversAt, lastReadAt, visibleInHistory));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public ComicTitleHistoryList getPagedSource(boolean visible) {
      // Same query as listVisible, but here it is not run now. It is handed to the data source,
      // which adds LIMIT and OFFSET per page.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ComicTitle WHERE visibleInHistory = ? ORDER BY lastReadAt DESC", 1);
      query.bindLong(1, (long) (visible ? 1 : 0));
      // Listing ComicTitle makes the source invalidate whenever that table changes, so writes
      // through this DAO lead to fresh pages.
      return new ComicTitleHistoryList(database, query, new String[]{"ComicTitle"});
   }

   @Override
   public Object insertItem(final ComicTitle item, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // The adapter's INSERT OR REPLACE overwrites a conflicting row, and the transaction
            // rolls back if insert throws.
            ComicTitleDaoImpl.this.database.beginTransaction();

            try {
               ComicTitleDaoImpl.this.insertAdapter.insert(item);
               ComicTitleDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ComicTitleDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object updateRange(final String key, final Long recoversAt, final Long lastReadAt, final boolean visible, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // The shared statement is acquired and bound before the transaction starts. Binding
            // order follows the SET list, with the key last.
            SupportSQLiteStatement statement = ComicTitleDaoImpl.this.updateAdapter.acquire();
            Long recoversAtValue = recoversAt;
            // For example, updateRange("k", null, 1000L, true, c) binds NULL, 1000, 1 and "k",
            // which clears recoversAt and sets lastReadAt on that row.
            if (recoversAtValue == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, recoversAtValue);
            }

            Long lastReadAtValue = lastReadAt;
            if (lastReadAtValue == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, lastReadAtValue);
            }

            // Visibility is stored as 1 or 0.
            statement.bindLong(3, (long) (visible ? 1 : 0));
            String keyValue = key;
            // A null key binds NULL, and then no rows are updated.
            if (keyValue == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, keyValue);
            }

            ComicTitleDaoImpl.this.database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               ComicTitleDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ComicTitleDaoImpl.this.database.endTransaction();
               // The statement is released after the transaction ends so the next update can reuse
               // the cached statement.
               ComicTitleDaoImpl.this.updateAdapter.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object updateVisibility(List<String> list, boolean visible, Continuation<? super Unit> continuation) {
      // The key list and flag go to ComicTitleHistoryUpdater, which execute runs with true, that
      // is, on Room's transaction executor.
      return CoroutinesRoom.execute(this.database, true, new ComicTitleHistoryUpdater(this, list, visible), continuation);
   }
}
