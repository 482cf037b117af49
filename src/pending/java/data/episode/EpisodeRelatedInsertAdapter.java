package data.episode;

import app.sqlite.f_2;

import y2.i_2;
import y2.q_2;

import entity.EpisodeRelatedEntity;

public final class EpisodeRelatedInsertAdapter extends i_2 {
    public EpisodeRelatedInsertAdapter(final q_2 database) {
        super(database);
    }

    // SQL used by this adapter
    @Override
    public String b() {
        // OR IGNORE keeps an existing row on a key conflict, so inserting a duplicate silently
        // leaves the stored row unchanged.
        return "INSERT OR IGNORE INTO `EpisodeRelated` (`episodeId`,`key`) VALUES (?,?)";
    }

    // Binds one entity to the insert statement
    @Override
    public void d(f_2 statement, Object item) {
        EpisodeRelatedEntity entity = (EpisodeRelatedEntity) item;
        statement.Q(1, entity.episodeId);
        String key = entity.key;
        // A null key is bound as SQL NULL (parameter 2); parameter 1 is always the episode id.
        if (key == null) {
            statement.m0(2);
        } else {
            statement.q(2, key);
        }
    }
}
