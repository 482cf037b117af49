package data.episode

import history.EpisodeRelatedEntity

interface EpisodeRelatedDao {
    /**
     * Accepts any number of episodes in one call, including none.
     */
    suspend fun upsertEpisodes(vararg episodes: EpisodeRelatedEntity)
}
