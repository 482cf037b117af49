package data.episode;

import y2.q_2;
import y2.w_2;

public final class PendingToReadDeleteAdapter extends w_2 {
    public PendingToReadDeleteAdapter(final q_2 database) {
        super(database);
    }

    // SQL used by this statement
    @Override
    public String b() {
        // Parameter 1 is the episode id, bound by the caller before execution.
        return "DELETE FROM PendingToRead WHERE episodeId = ?";
    }
}
