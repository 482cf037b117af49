package data.episode;

import android.database.Cursor;

import java.util.ArrayList;

import app.database.paging.PagedQueryLiveData;
import dbutil.QueryUtils;
import history.ComicTitle;
import persistence.BoundQuery;
import persistence.LocalDatabase;

public final class ComicTitleHistoryList extends PagedQueryLiveData<ComicTitle> {
   public ComicTitleHistoryList(LocalDatabase database, BoundQuery query, String... tables) {
      super(database, query, tables);
   }

   @Override
   public final ArrayList convertRows(Cursor cursor) {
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
      ArrayList<ComicTitle> list = new ArrayList<>(cursor.getCount());

      while(cursor.moveToNext()) {
         String comicKey;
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

         int likeCount = cursor.getInt(likeCountColumn);
         int favoriteCount = cursor.getInt(favoriteCountColumn);
         String comicType;
         if (cursor.isNull(comicTypeColumn)) {
            comicType = null;
         } else {
            comicType = cursor.getString(comicTypeColumn);
         }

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
         if (cursor.getInt(visibleColumn) != 0) {
            visibleInHistory = true;
         } else {
            visibleInHistory = false;
         }

         ComicTitle comicTitle = new ComicTitle(comicKey, title, imageUrl, author, publisher, likeCount, favoriteCount, comicType, recoversAt, lastReadAt, visibleInHistory);
         list.add(comicTitle);
      }

      return list;
   }
}
