/*
 * Walks a context's chain of wrapped base contexts until it reaches an Activity; a context that is
 * neither throws ClassCastException.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun findActivity(context: Context): Activity {
    if (context is Activity) {
        return context
    }
    val contextWrapper = context as ContextWrapper
    return findActivity(contextWrapper.baseContext)
}
