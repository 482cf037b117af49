/*
 * createIntent builds the plain intent, and open adds a shared element transition keyed by a name
 * made from the URL's hash.
 */
package navigation

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.View
import com.galritec.ui.webview.WebViewActivity
import router.WebViewRouter

/** Starts WebViewActivity with the "TITLE" and "URL" extras it reads. */
class DefaultWebViewRouter : WebViewRouter {
    override fun createIntent(context: Context, title: String, url: String): Intent =
        Intent(context, WebViewActivity::class.java)
            .putExtra("TITLE", title)
            .putExtra("URL", url)

    override fun open(activity: Activity, title: String, url: String, view: View) {
        // hashCode can be negative, which gives a name such as web_view_- followed by digits. The
        // same name goes on the view, the extra and the options so that both ends of the
        // transition match.
        val name = "web_view_${url.hashCode()}"
        view.transitionName = name
        val intent = createIntent(activity, title, url).putExtra("extra_transition_name", name)
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, name).toBundle())
    }
}
