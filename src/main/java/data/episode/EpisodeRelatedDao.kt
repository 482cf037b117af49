/*
 * Declares a suspend insert taking any number of EpisodeRelated rows.
 */
package data.episode

import history.EpisodeRelated

interface EpisodeRelatedDao {
    suspend fun insert(vararg episodes: EpisodeRelated)
}
