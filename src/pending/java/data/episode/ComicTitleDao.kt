package data.episode

import history.ComicTitle2

interface ComicTitleDao {
    /**
     * Unlike the suspend members, this and getPagingSource are plain calls that run on the calling
     * thread. List entries may be null.
     */
    public fun getAllVisible(visible: Boolean): ArrayList<ComicTitle2?>

    public suspend fun getByKey(key: String): ComicTitle2?

    public suspend fun insertOrReplace(comicTitle: ComicTitle2)

    public suspend fun getRowId(key: String): Long?

    public suspend fun existsByKey(key: String): Int

    public fun getPagingSource(visible: Boolean): ComicTitlePagingSource

    public suspend fun setVisibleInHistoryForKeys(keys: List<String>, visibleInHistory: Boolean)

    public suspend fun updateRelease(
        key: String,
        date: Long?,
        readCount: Long?,
        isRentalNotified: Boolean
    )
}
