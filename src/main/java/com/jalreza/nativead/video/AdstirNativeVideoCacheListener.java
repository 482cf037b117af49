package com.jalreza.nativead.video;

/**
 * Callbacks are delivered on the handler thread of AdstirNativeVideoCache.
 */
interface AdstirNativeVideoCacheListener {

    /**
     * キャッシュ完了時のコールバック.
     *
     * @param cachePath
     *            キャッシュ済みファイルのパス
     */
    void cacheCompleted(String cachePath);

    /**
     * キャッシュに失敗した場合に呼ばれるコールバック.
     * 
     * @param errorCode
     *            エラーコード
     */
    void cacheFailed(ErrorCode errorCode);
}
