package data.episode

import history.ComicTitle

interface ComicTitleDao {
    /**
     * Unlike the suspend members, this and getPagedSource are plain calls that run on the calling
     * thread. List entries may be null.
     */
    public fun listVisible(visible: Boolean): ArrayList<ComicTitle?>

    public suspend fun findByKey(key: String): ComicTitle?

    public suspend fun insertItem(comicTitle: ComicTitle)

    public suspend fun findRowId(key: String): Long?

    public suspend fun getCountByKey(key: String): Int

    public fun getPagedSource(visible: Boolean): ComicTitleHistoryList

    public suspend fun updateVisibility(keys: List<String>, visibleInHistory: Boolean)

    public suspend fun updateRange(
        key: String,
        recoversAt: Long?,
        lastReadAt: Long?,
        visibleInHistory: Boolean
    )
}
