/*
 * Supplies pages of ComicTitle rows through Room's LimitOffsetDataSource. That class runs the
 * given query with LIMIT and OFFSET for each page and invalidates itself when the listed tables
 * change. convertRows maps one page's cursor rows to ComicTitle objects in cursor order, so the
 * query's ORDER BY decides the order within and across pages.
 */
package data.episode;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import history.ComicTitle;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class ComicTitleHistoryList extends LimitOffsetDataSource<ComicTitle> {
   public ComicTitleHistoryList(RoomDatabase database, RoomSQLiteQuery query, String... tables) {
      // Passing false runs the count and page queries outside a transaction, and tables names what
      // Room watches for invalidation.
      super(database, query, false, tables);
   }

   @Override
   public final ArrayList convertRows(Cursor cursor) {
      // Column indices are looked up by name once per page, because SELECT * column order follows
      // the table. A missing column throws IllegalArgumentException.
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
      // The list is sized to the page's row count, so an empty page returns an empty list.
      ArrayList<ComicTitle> list = new ArrayList<>(cursor.getCount());

      while(cursor.moveToNext()) {
         String comicKey;
         // Each text column keeps a stored NULL as a Java null.
         if (cursor.isNull(keyColumn)) {
            comicKey = null;
         } else {
            comicKey = cursor.getString(keyColumn);
         }

         String title;
         if (cursor.isNull(titleColumn)) {
            title = null;
         } else {
            title = cursor.getString(titleColumn);
         }

         String imageUrl;
         if (cursor.isNull(imageUrlColumn)) {
            imageUrl = null;
         } else {
            imageUrl = cursor.getString(imageUrlColumn);
         }

         String author;
         if (cursor.isNull(authorColumn)) {
            author = null;
         } else {
            author = cursor.getString(authorColumn);
         }

         String publisher;
         if (cursor.isNull(publisherColumn)) {
            publisher = null;
         } else {
            publisher = cursor.getString(publisherColumn);
         }

         // The counts are read as plain ints without a null check.
         int likeCount = cursor.getInt(likeCountColumn);
         int favoriteCount = cursor.getInt(favoriteCountColumn);
         String comicType;
         if (cursor.isNull(comicTypeColumn)) {
            comicType = null;
         } else {
            comicType = cursor.getString(comicTypeColumn);
         }

         // The timestamps use boxed Long so that NULL stays distinct from 0.
         Long recoversAt;
         if (cursor.isNull(recoversAtColumn)) {
            recoversAt = null;
         } else {
            recoversAt = cursor.getLong(recoversAtColumn);
         }

         Long lastReadAt;
         if (cursor.isNull(lastReadAtColumn)) {
            lastReadAt = null;
         } else {
            lastReadAt = cursor.getLong(lastReadAtColumn);
         }

         boolean visibleInHistory;
         // SQLite stores the flag as an integer, and any nonzero value, not just 1, reads as true.
         if (cursor.getInt(visibleColumn) != 0) {
            visibleInHistory = true;
         } else {
            visibleInHistory = false;
         }

         // Argument order must match the ComicTitle constructor; it mirrors the column order the
         // insert adapter writes.
         ComicTitle comicTitle = new ComicTitle(comicKey, title, imageUrl, author, publisher, likeCount, favoriteCount, comicType, recoversAt, lastReadAt, visibleInHistory);
         list.add(comicTitle);
      }

      return list;
   }
}
