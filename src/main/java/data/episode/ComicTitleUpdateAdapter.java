/*
 * Holds the reusable UPDATE that rewrites recoversAt, lastReadAt and visibility on the ComicTitle
 * row with a given key. Its placeholders bind in that order, with the key last.
 */
package data.episode;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ComicTitleUpdateAdapter extends SharedSQLiteStatement {
   public ComicTitleUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE ComicTitle SET recoversAt = ?, lastReadAt = ?, visibleInHistory = ?\n        WHERE `key` = ?";
   }
}
