package data.episode;

import app.sqlite.f_2;

import y2.i_2;
import y2.q_2;

import entity.ComicReadRequest;

public final class PendingToReadInsertAdapter extends i_2 {
    public PendingToReadInsertAdapter(final q_2 database) {
        super(database);
    }

    // SQL used by this adapter
    @Override
    public String b() {
        // OR REPLACE overwrites a conflicting row, unlike the EpisodeRelated insert, which keeps
        // the existing one.
        return "INSERT OR REPLACE INTO `PendingToRead` (`episodeId`,`key`) VALUES (?,?)";
    }

    // Binds one entity to the insert statement
    @Override
    public void d(f_2 statement, Object item) {
        ComicReadRequest entity = (ComicReadRequest) item;
        statement.Q(1, entity.episodeId);
        String key = entity.key;
        // A null key is bound as SQL NULL rather than failing.
        if (key == null) {
            statement.m0(2);
        } else {
            statement.q(2, key);
        }
    }
}
