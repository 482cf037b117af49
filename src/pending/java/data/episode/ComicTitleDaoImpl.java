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
import history.ComicTitle;
import persistence.BoundQuery;
import persistence.LocalDatabase;
import persistence.QueryRunner;

public final class ComicTitleDaoImpl implements ComicTitleDao {
   public final LocalDatabase database;

   public final ComicTitleInsertAdapter insertAdapter;

   public final ComicTitleUpdateAdapter updateAdapter;

   public ComicTitleDaoImpl(LocalDatabase database) {
      this.database = database;
      this.insertAdapter = new ComicTitleInsertAdapter(database);
      this.updateAdapter = new ComicTitleUpdateAdapter(database);
   }

   @Override
   public Object findByKey(final String key, Continuation2<? super ComicTitle> continuation) {
      final BoundQuery query = BoundQuery.acquire(1, "SELECT * FROM ComicTitle WHERE `key` = ?");
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      CancellationSignal signal = new CancellationSignal();
      return QueryRunner.executeCancellable(this.database, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = QueryUtils.query(ComicTitleDaoImpl.this.database, query);
            ComicTitle result;

            try {
               int keyColumn = QueryUtils.columnIndex(cursor, "key");
               int titleColumn = QueryUtils.columnIndex(cursor, "title");
               int imageUrlColumn = QueryUtils.columnIndex(cursor, "imageUrl");
               int authorColumn = QueryUtils.columnIndex(cursor, "author");
               int publisherColumn = QueryUtils.columnIndex(cursor, "publisher");
               int likeCountColumn = QueryUtils.columnIndex(cursor, "likeCount");
               int favoriteCountColumn = QueryUtils.columnIndex(cursor, "favoriteCount");
               int comicTypeColumn = QueryUtils.columnIndex(cursor, "comicType");
               int recoversAtColumn = QueryUtils.columnIndex(cursor, "recoversAt");
               int lastReadAtColumn = QueryUtils.columnIndex(cursor, "lastReadAt");
               int visibleColumn = QueryUtils.columnIndex(cursor, "visibleInHistory");
               if (cursor.moveToFirst()) {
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
                  result = new ComicTitle(comicKey, title, imageUrl, author, publisher, likeCount, favoriteCount, comicType, recoversAt, lastReadAt, visibleInHistory);
               } else {
                  result = null;
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }


   @Override
   public Object findRowId(final String key, Continuation2<? super Long> continuation) {
      final BoundQuery query = BoundQuery.acquire(1, "SELECT recoversAt FROM ComicTitle WHERE `key` = ?");
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      CancellationSignal signal = new CancellationSignal();
      return QueryRunner.executeCancellable(this.database, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = QueryUtils.query(ComicTitleDaoImpl.this.database, query);

            try {
               return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getCountByKey(final String key, Continuation2<? super Integer> continuation) {
      final BoundQuery query = BoundQuery.acquire(1, "SELECT COUNT(*) FROM ComicTitle WHERE `key` = ?");
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      CancellationSignal signal = new CancellationSignal();
      return QueryRunner.executeCancellable(this.database, signal, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = QueryUtils.query(ComicTitleDaoImpl.this.database, query);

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
      BoundQuery query = BoundQuery.acquire(1, "SELECT * FROM ComicTitle WHERE visibleInHistory = ? ORDER BY lastReadAt DESC");
      query.bindLong(1, (long) (visible ? 1 : 0));
      this.database.assertNotMainThread();
      Cursor cursor = QueryUtils.query(this.database, query);

      ArrayList<ComicTitle> list;
      try {
         int keyColumn = QueryUtils.columnIndex(cursor, "key");
         int titleColumn = QueryUtils.columnIndex(cursor, "title");
         int imageUrlColumn = QueryUtils.columnIndex(cursor, "imageUrl");
         int authorColumn = QueryUtils.columnIndex(cursor, "author");
         int publisherColumn = QueryUtils.columnIndex(cursor, "publisher");
         int likeCountColumn = QueryUtils.columnIndex(cursor, "likeCount");
         int favoriteCountColumn = QueryUtils.columnIndex(cursor, "favoriteCount");
         int comicTypeColumn = QueryUtils.columnIndex(cursor, "comicType");
         int recoversAtColumn = QueryUtils.columnIndex(cursor, "recoversAt");
         int lastReadAtColumn = QueryUtils.columnIndex(cursor, "lastReadAt");
         int visibleColumn = QueryUtils.columnIndex(cursor, "visibleInHistory");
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
      BoundQuery query = BoundQuery.acquire(1, "SELECT * FROM ComicTitle WHERE visibleInHistory = ? ORDER BY lastReadAt DESC");
      query.bindLong(1, (long) (visible ? 1 : 0));
      return new ComicTitleHistoryList(database, query, new String[]{"ComicTitle"});
   }

   @Override
   public Object insertItem(final ComicTitle item, Continuation2<? super Unit> continuation) {
      return QueryRunner.execute(this.database, new Callable() {
         @Override
         public Object call() {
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
   public Object updateRange(final String key, final Long recoversAt, final Long lastReadAt, final boolean visible, Continuation2<? super Unit> continuation) {
      return QueryRunner.execute(this.database, new Callable() {
         @Override
         public Object call() {
            SqliteWriteStatement statement = ComicTitleDaoImpl.this.updateAdapter.acquire();
            Long recoversAtValue = recoversAt;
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

            statement.bindLong(3, (long) (visible ? 1 : 0));
            String keyValue = key;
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
               ComicTitleDaoImpl.this.updateAdapter.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object updateVisibility(List list, boolean visible, VisibilityUpdateContinuation continuation) {
      return QueryRunner.execute(this.database, new ComicTitleHistoryUpdater(this, list, visible), continuation);
   }
}
