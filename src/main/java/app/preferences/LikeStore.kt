package app.preferences

/**
 * 클라이언트 좋아요 저장소
 */
interface LikeStore {
    /**
     * Counts are kept separately for each comic key.
     */
    fun increment(comicKey: String)
    fun getLikes(comicKey: String): Int
}
