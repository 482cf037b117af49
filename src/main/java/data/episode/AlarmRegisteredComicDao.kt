/*
 * Declares suspend data-access calls for alarm-registered comics; inserts take an
 * AlarmRegisteredComicKey, the list comes back as AlarmRegisteredComicTitle, and deletion matches
 * a plain string key.
 */
package data.episode

import history.AlarmRegisteredComicKey
import history.AlarmRegisteredComicTitle

interface AlarmRegisteredComicDao {
    public suspend fun insertComic(comic: AlarmRegisteredComicKey)

    public suspend fun clearComics()

    public suspend fun getComicList(): List<AlarmRegisteredComicTitle>

    public suspend fun deleteByKey(key: String)

    /** Counts the alarm-registered comics. */
    public suspend fun saveSettings(): Int
}
