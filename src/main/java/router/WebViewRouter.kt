/*
 * createIntent only builds the intent, while open also starts the activity with a scene transition
 * from the given view.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

/** Opens a page in the app's web view. */
interface WebViewRouter {
    fun createIntent(context: Context, title: String, url: String): Intent

    /** Starts the web view with [view] as the shared element it grows from. */
    fun open(activity: Activity, title: String, url: String, view: View)
}
