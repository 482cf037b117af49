package ui.pagination


/**
 * The action code picks the branch and target must have the matching type, or the cast throws
 * ClassCastException.
 */
class DeferredAction(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // Code 0 runs the load-more callback; it is posted from LoadMoreHelper.
            0 -> (target as OnLoadMoreCallback).invoke()
            // Codes 1-3 expired MoPub ads and any other code ran an ad SDK task; the MoPub SDK is
            // dead and the ad SDK code is not in the build, so only code 0 stays:
            // 1 -> BaseWebView.a(target as BaseWebView)
            // 2 -> {
            // val ad = target as MoPubFullscreen
            // MoPubLog.log(MoPubLog.AdapterLogEvent.EXPIRED, MoPubFullscreen.ADAPTER_NAME, "time in seconds")
            // ad.b?.onAdLoadFailed(MoPubErrorCode.EXPIRED)
            // ad.onInvalidate()
            // }
            // 3 -> {
            // val ad = target as MoPubInline
            // MoPubLog.log(MoPubLog.AdapterLogEvent.EXPIRED, MoPubInline.ADAPTER_NAME, "time in seconds")
            // ad.c?.onAdFailed(MoPubErrorCode.EXPIRED)
            // }
            // else -> (target as ScheduledTasks.Task).execute()
        }
    }
}
