package data.episode;

import persistence.LocalDatabase;
import persistence.SharedStatement;

public final class ComicTitleUpdateAdapter extends SharedStatement {
   public ComicTitleUpdateAdapter(LocalDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE ComicTitle SET recoversAt = ?, lastReadAt = ?, visibleInHistory = ?\n        WHERE `key` = ?";
   }
}
