/*
 * Gives Room the SQL and the per-row binding for EpisodeRelated inserts; EntityInsertionAdapter
 * prepares the statement and calls bind once for each entity before executing it.
 */
package data.episode;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import history.EpisodeRelated;

public final class EpisodeRelatedInsertAdapter extends EntityInsertionAdapter {
    public EpisodeRelatedInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    // SQL used by this adapter
    @Override
    public String createQuery() {
        // OR IGNORE means a row that would break a uniqueness or key constraint is skipped without
        // error, and the stored row stays as it was.
        return "INSERT OR IGNORE INTO `EpisodeRelated` (`episodeId`,`key`) VALUES (?,?)";
    }

    // Binds one entity to the insert statement
    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        EpisodeRelated entity = (EpisodeRelated) item;
        statement.bindLong(1, entity.episodeId);
        String key = entity.key;
        // bindString does not accept null, so a missing key is stored as SQL NULL instead.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
    }
}
