/*
 * Gives Room the SQL and binding for PendingToRead inserts; the adapter prepares the statement and
 * calls bind for each entity before executing it.
 */
package data.episode;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import history.PendingToRead;

public final class PendingToReadInsertAdapter extends EntityInsertionAdapter {
    public PendingToReadInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    // SQL used by this adapter
    @Override
    public String createQuery() {
        // OR REPLACE removes any row that clashes on a uniqueness or key constraint and writes the
        // new one, so a clashing insert overwrites instead of failing.
        return "INSERT OR REPLACE INTO `PendingToRead` (`episodeId`,`key`) VALUES (?,?)";
    }

    // Binds one entity to the insert statement
    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        PendingToRead entity = (PendingToRead) item;
        statement.bindLong(1, entity.episodeId);
        String key = entity.key;
        // bindString does not accept null, so a null key is bound as SQL NULL.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
    }
}
