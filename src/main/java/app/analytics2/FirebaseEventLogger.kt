/*
 * Forwards comic viewer events to Firebase Analytics as named events. Each ComicEventListener
 * callback builds a fresh Bundle from the event's fields and calls logEvent once. The Bundle also
 * carries the apiKey, read from authRepository at the moment of the call. Nothing is buffered or
 * kept between calls.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.analytics.ComicEvent
import app.analytics.ComicEventListener
import app.auth.AuthRepository
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(
    appContext: Context,
    val authRepository: AuthRepository,
) : ComicEventListener {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

    override fun onPageRead(event: ComicEvent.PageReadEvent) {
        firebaseAnalytics.logEvent(
            "comic_read",
            Bundle().apply {
                putString("comic_read_type", event.readType)
                putString("comic_key", event.comicKey)
                putString("comic_episode_number", event.pageNumber.toString())
                // pageCount is sent as an Int under coin_payment, the only non-String value here.
                // The other numbers are sent as text through toString.
                putInt("coin_payment", event.pageCount)
                // A missing apiKey is logged as an empty string, so the palfe_user_id key is
                // present on every event.
                putString("palfe_user_id", authRepository.apiKey ?: "")
            },
        )
    }

    /**
     * 広告遷移通知
     */
    override fun onAnnouncementRead(event: ComicEvent.AnnouncementEvent) {
        firebaseAnalytics.logEvent(
            "ads_transition",
            Bundle().apply {
                putString("comic_key", event.comicKey)
                putString("comic_episode_number", event.position.toString())
                putString("ads_url", event.announcementUrl)
                putString("palfe_user_id", authRepository.apiKey ?: "")
            },
        )
    }

    /**
     * コミック遷移通知（推奨作品リンク）
     */
    override fun onComicMoved(event: ComicEvent.ComicMoveEvent) {
        firebaseAnalytics.logEvent(
            "viewer_recommend_comic",
            Bundle().apply {
                putString("comic_key", event.comicKey)
                putString("comic_episode_number", event.position.toString())
                putString("dest_comic_key", event.destComicKey)
                putString("palfe_user_id", authRepository.apiKey ?: "")
            },
        )
    }
}
