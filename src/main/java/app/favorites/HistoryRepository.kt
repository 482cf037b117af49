/*
 * Declares recording a comic history entry and a suspending lookup of already-read episode IDs.
 */
package app.favorites

import com.galritec.data.firestore.ComicHistory

interface HistoryRepository {
    fun addComicHistory(comicHistory: ComicHistory)
    suspend fun getAlreadyReadEpisodeIds(key: String): List<Int>
}
