package app.selremex

import java.util.Date

/**
 * Schedules one notice alarm per comic key and tracks which keys still have an alarm pending.
 */
interface SelreMexNoticeAlarmManager {

    /**
     * 無料待ち解消時間が来た際に無料待ち解消通知をするアラームを設定
     * @param comicKey コミックキー
     * @param date 無料待ち解消時刻
     */
    suspend fun enqueue(comicKey: String, date: Date)

    /**
     * 無料待ち解消通知が完了した際にアラーム登録中のコミックから削除
     * @param comicKey コミックキー
     */
    suspend fun complete(comicKey: String)

    /**
     * 全ての無料待ち解消通知アラームをキャンセル
     */
    suspend fun cancelAll()
}
