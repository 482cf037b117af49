/*
 * Implements ResourceResolver by reading plain or formatted string resources from the given
 * Context.
 */
package app.common

import android.content.Context

// App から文字列リソースを取得する
class AndroidStringProvider(val appContext: Context) : ResourceResolver {
    override fun getString(resId: Int): String = appContext.getString(resId)

    override fun formatString(resId: Int, vararg formatArgs: Any?): String =
        appContext.getString(resId, *formatArgs)
}
