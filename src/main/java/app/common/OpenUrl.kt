/*
 * Starts a view intent for the parsed URL; if no app handles it, startActivity throws
 * ActivityNotFoundException.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that handles it (PurchaseEventHandler's OpenUrl). */
fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
