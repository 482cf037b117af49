/*
 * Likes a title on the server first, then counts it locally.
 */
package app.likes

import app.preferences.LikeStore
import data.api.ComicsApi

/** Likes a title on the server and counts the like on this device. */
class LikeRepository(
    private val comicsApi: ComicsApi,
    private val likeStore: LikeStore,
) {
    suspend fun like(comicKey: String) {
        // If the server call throws, increment is skipped and the local count stays unchanged.
        comicsApi.addComicLike(comicKey)
        likeStore.increment(comicKey)
    }
}
