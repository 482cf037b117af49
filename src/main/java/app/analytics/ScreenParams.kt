/*
 * Supplies the screen name and optional extras for screen-view reporting.
 */
package app.analytics

import android.os.Bundle

interface ScreenParams {
    /** 画面表示報告を行う画面に対応した画面名 */
    fun screenName(): String
    /** 画面に関連する追加情報。追加情報なしの場合はnull */
    fun buildExtras(): Bundle?
}
