/*
 * Declares the suspend reads and writes of per-episode read history, keyed either by episode id or
 * by comic key.
 */
package data.episode

import history.EpisodeHistory

interface EpisodeHistoryDao {
    /**
     * In EpisodeHistoryDaoImpl this returns the latest readAt among episodes linked to the comic
     * key.
     */
    public suspend fun observeHistory(comicKey: String): Long?

    public suspend fun getHistoryByKey(comicKey: String): List<EpisodeHistory>

    public suspend fun getByEpisodeId(episodeId: Int): EpisodeHistory?

    public suspend fun insertHistories(vararg histories: EpisodeHistory)

    public suspend fun isPurchased(episodeId: Int): Boolean?

    public suspend fun updateLastPage(episodeId: Int, page: Int)

    public suspend fun updateHistory(
        episodeId: Int,
        expiresAt: Long?,
        readAt: Long,
        readType: String,
        purchased: Boolean
    )

    public suspend fun getLastPage(episodeId: Int): Int?
}
