package data.episode

import history.PendingToRead

interface PendingToReadDao {
    /**
     * Deletes the row of this episode.
     */
    public suspend fun delete(episodeId: Int)

    public suspend fun insert(pendingToRead: PendingToRead)
}
