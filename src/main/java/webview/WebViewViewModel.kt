/*
 * Backs an in-app web view. Callers set url, observers read processedUrl, and the shared
 * webViewClient tracks each page load into loadState for the RewardedAdSource interface. http and
 * https links stay inside the view only when their host equals webUrl's host. tel, mailto and
 * other-host links are published through openUri, and any other scheme is blocked. reload re-posts
 * the current url so observers load it again.
 */
package webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.common.AdLoadState
import app.common.AdLoadState.ERROR
import app.common.AdLoadState.IDLE
import app.common.AdLoadState.LOADING
import app.common.Env
import app.common.Logger
import app.common.RewardedAdSource
import app.common.WebUrl

open class WebViewViewModel(
    private val env: Env,
    private val webUrl: WebUrl,
    private val logger: Logger,
) : ViewModel(), RewardedAdSource {

    /**
     * Starts as LOADING. Subclasses can write it, and everyone else reads loadState.
     */
    protected val mutableLoadState: MutableLiveData<AdLoadState> = MutableLiveData(LOADING)
    override val loadState: LiveData<AdLoadState> = mutableLoadState

    val url: MutableLiveData<String> = MutableLiveData()

    val processedUrl = url.map(::addQuery)

    val openUri: MutableLiveData<Uri> = MutableLiveData()
    val openUriLive: LiveData<Uri> = openUri

    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            logger.logInfo("[WebViewViewModel] onPageFinished : $url")

            // Only LOADING becomes IDLE here, so an ERROR set earlier during the same load remains
            // after the page finishes.
            if (loadState.value == LOADING) mutableLoadState.value = IDLE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mutableLoadState.value = LOADING
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest?,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // A null request counts as the main frame. Errors on sub-resources such as images
            // leave the state unchanged.
            if (request?.isForMainFrame != false) mutableLoadState.value = ERROR
        }

        // Both overloads, the string one and the request one, go through shouldOverrideUri, so the
        // rules are the same on every API level.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUri(url?.let(Uri::parse))
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest?
        ): Boolean {
            return shouldOverrideUri(request?.url)
        }
    }

    private fun addQuery(url: String): String {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("x-os-type", "android")
            .appendQueryParameter("x-app-version", env.appVersion)
            .build()
            .toString()
    }

    /**
     * Returning true stops the WebView from loading the link, and false lets it load normally. Any
     * scheme not matched below, including a null uri, is blocked.
     */
    private fun shouldOverrideUri(uri: Uri?): Boolean {
        return when {
            uri?.scheme == "tel" -> {
                openUri.value = uri
                true
            }
            uri?.scheme == "mailto" -> {
                openUri.value = uri
                true
            }
            uri?.scheme == "http" || uri?.scheme == "https" -> {
                when (uri.host) {
                    // A link to the configured host loads in place, and any other web host is
                    // handed out through openUri.
                    webUrl.host -> false
                    else -> {
                        openUri.value = uri
                        true
                    }
                }
            }

            else -> true
        }
    }



    override fun reload() {
        // Posting the same value again still notifies observers, so processedUrl is recomputed and
        // the page reloads.
        url.postValue(url.value)
    }
}
