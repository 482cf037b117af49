/*
 * Writes a whole ComicTitle as one row through Room's EntityInsertionAdapter, which compiles
 * createQuery once and calls bind for each entity inserted. Under the REPLACE conflict rule, a
 * title that conflicts with an existing row on a unique constraint overwrites that row instead of
 * failing.
 */
package data.episode;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import history.ComicTitle;

public final class ComicTitleInsertAdapter extends EntityInsertionAdapter {
   public ComicTitleInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `ComicTitle` (`key`,`title`,`imageUrl`,`author`,`publisher`,`likeCount`,`favoriteCount`,`comicType`,`recoversAt`,`lastReadAt`,`visibleInHistory`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * Placeholders are 1-based and follow the column list in createQuery, so reordering either side
    * shifts every value into the wrong column.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      ComicTitle comicTitle = (ComicTitle) entity;
      // Nullable text and Long fields bind NULL explicitly, since bindString and bindLong accept
      // only non-null values.
      if (comicTitle.key == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, comicTitle.key);
      }

      if (comicTitle.title == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, comicTitle.title);
      }

      if (comicTitle.imageUrl == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, comicTitle.imageUrl);
      }

      if (comicTitle.author == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, comicTitle.author);
      }

      if (comicTitle.publisher == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, comicTitle.publisher);
      }

      // The int counts widen to long for binding.
      statement.bindLong(6, comicTitle.likeCount);
      statement.bindLong(7, comicTitle.favoriteCount);
      if (comicTitle.comicType == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, comicTitle.comicType);
      }

      if (comicTitle.recoversAt == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, comicTitle.recoversAt);
      }

      if (comicTitle.lastReadAt == null) {
         statement.bindNull(10);
      } else {
         statement.bindLong(10, comicTitle.lastReadAt);
      }

      // The boolean is stored as 1 or 0, matching readers that treat any nonzero value as true.
      statement.bindLong(11, (long) (comicTitle.visibleInHistory ? 1 : 0));
   }
}
