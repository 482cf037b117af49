/*
 * View model for the help web view that exposes one-shot events and a boolean derived from the
 * inherited load state. It also builds the prefilled body of a feedback message from app, device,
 * user and advertising data.
 */
package app.mypage.help

import adid.AdvertisingIdProvider
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import data.api.AppFailureLogsApi
import app.common.AdLoadState
import app.common.Env
import app.common.Logger
import app.common.ResourceResolver
import app.common.WebUrl
import app.filelog.FileLogArchiver
import app.livedata.SingleLiveEvent
import app.preferences.UserPreferences
import com.galritec.ui.mypage.help.MyPageHelpEvent as Event
import webview.WebViewViewModel

class MyPageHelpViewModel(
    private val environment: Env,
    webUrl: WebUrl,
    private val userPrefs: UserPreferences,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val fileLogRepo: FileLogArchiver,
    private val resourceResolver: ResourceResolver,
    private val appFailureLogsApi: AppFailureLogsApi,
    private val logger: Logger
) : WebViewViewModel(environment, webUrl, logger) {

    private val events = SingleLiveEvent<Event>()
    /**
     * Public alias of the same SingleLiveEvent instance as events, not a copy.
     */
    val eventSource: SingleLiveEvent<Event> = events

    /**
     * True only while loadState equals AdLoadState.IDLE; any other state maps to false.
     */
    val state: LiveData<Boolean> = loadState.map { loadState ->
        loadState == AdLoadState.IDLE
    }

    /**
     * Suspends only while the advertising ID is fetched, adds the AD ID section only when that ID
     * is non-null, and always ends with an empty Regarding heading.
     */
    suspend fun createFeedbackBodyText(): String {
        return buildString {
            append(
                """
            ■App Version
            v${environment.appVersion}
            
            ■Current Device and OS Version
            ${Build.MODEL} / Android ${Build.VERSION.RELEASE}
            
            ■Your Usercode
            ${userPrefs.userCode}
        """.trimIndent()
            )

            advertisingIdProvider.retrieveAdvertisingIdOrNull()?.let {
                append("\n\n■AD ID\n")
                append(it)
            }

            append("\n\n■Regarding\n")
        }
    }
}
