package data.episode

import history.ComicReadRequest

interface PendingToReadDao {
    /**
     * comicKey is an Int here, unlike the String keys of the other DAOs.
     */
    public suspend fun deleteByComicKey(comicKey: Int)

    public suspend fun insertPendingToRead(pendingToRead: ComicReadRequest)
}
