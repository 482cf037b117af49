/*
 * Holds the DELETE-by-episodeId SQL that Room compiles once and lends out through acquire and
 * release, so repeated deletes reuse one prepared statement.
 */
package data.episode;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PendingToReadDeleteAdapter extends SharedSQLiteStatement {
    public PendingToReadDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    // SQL used by this statement
    @Override
    public String createQuery() {
        return "DELETE FROM PendingToRead WHERE episodeId = ?";
    }
}
