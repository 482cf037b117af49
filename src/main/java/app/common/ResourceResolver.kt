/*
 * Contract for looking up string resources by id, plain or formatted.
 */
package app.common

/**
 * アプリケーションContextを注入させて、文字列リソース等を引き出す interface
 */
interface ResourceResolver {
    fun getString(resId: Int): String
    fun formatString(resId: Int, vararg formatArgs: Any?): String
}
