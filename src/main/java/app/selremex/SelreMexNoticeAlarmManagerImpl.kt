/*
 * Schedules one alarm per comic key that broadcasts the key to SelreMexAlarmReceiver, records each
 * scheduled key in a DAO table, and switches RebootReceiver on while the table holds keys. enqueue
 * sets the alarm, inserts the key and enables the receiver. complete deletes one key and disables
 * the receiver once the table is empty. cancelAll cancels an alarm for every stored key, clears
 * the table and disables the receiver. All three run on the main dispatcher.
 */
package app.selremex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.alarm.setAndAllowWhileIdle
import app.common.CoroutineDispatchers
import app.common.Logger
import com.galritec.worker.RebootReceiver
import com.galritec.worker.SelreMexAlarmReceiver
import history.AlarmRegisteredComicKey
import data.episode.AlarmRegisteredComicDao
import kotlinx.coroutines.withContext
import java.util.Date

class SelreMexNoticeAlarmManagerImpl (
        private val appContext: Context,
        private val alarmRegisteredComicDao: AlarmRegisteredComicDao,
        private val dispatchers: CoroutineDispatchers,
        private val rebootReceiverManager: RebootReceiverManager,
        private val logger: Logger
): SelreMexNoticeAlarmManager {

    private val alarmManager: AlarmManager by lazy(LazyThreadSafetyMode.NONE) {
        appContext.getSystemService(AlarmManager::class.java)
    }

    /**
     * The request code is comicKey.hashCode(), so the same key always yields a matching
     * PendingIntent: a later enqueue replaces the extra through FLAG_UPDATE_CURRENT, and cancelAll
     * can rebuild it to cancel.
     */
    private fun createPendingIntent(context: Context, comicKey: String): PendingIntent {
        val intent = Intent(context, SelreMexAlarmReceiver::class.java)
        intent.putExtra("comic_key", comicKey)
        return PendingIntent.getBroadcast(appContext, comicKey.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun log(message: String) {
        logger.logDebug("[SelreMexNoticeAlarmManager] : $message")
    }

    override suspend fun enqueue(comicKey: String, date: Date) = withContext(dispatchers.main) {
        // 指定時刻が既に過ぎている場合はアラームを設定しない
        if (date.time - System.currentTimeMillis() < 0) {
            log("Already passed.")
            return@withContext
        }

        // A date equal to the current millisecond gives a difference of 0, which is not below
        // zero, so it is still scheduled.
        log("Set Alarm : comicKey = $comicKey")
        alarmManager.setAndAllowWhileIdle(date.time, createPendingIntent(appContext, comicKey))
        // アラーム登録中のコミックテーブルを更新
        alarmRegisteredComicDao.insertComic(AlarmRegisteredComicKey(comicKey))
        // The receiver is enabled after the insert, so it is on whenever the table holds at least
        // one key.
        rebootReceiverManager.setEnabled(appContext, RebootReceiver::class.java, true)
    }

    override suspend fun complete(comicKey: String) = withContext(dispatchers.main) {
        log("key:$comicKey Complete.")
        alarmRegisteredComicDao.deleteByKey(comicKey)
        // The receiver stays on while any other key remains, so it is turned off only after the
        // last key is deleted.
        if (alarmRegisteredComicDao.getComicList().isEmpty()) {
            rebootReceiverManager.setEnabled(appContext, RebootReceiver::class.java, false)
        }
    }

    override suspend fun cancelAll() = withContext(dispatchers.main) {
        log("Cancel All")
        // Keys are read before clearComics because each alarm can only be cancelled by rebuilding
        // its PendingIntent from its key.
        val registeredComicKeys = alarmRegisteredComicDao.getComicList()
        registeredComicKeys.forEach { comic ->
            alarmManager.cancel(createPendingIntent(appContext, comic.key))
        }
        alarmRegisteredComicDao.clearComics()
        rebootReceiverManager.setEnabled(appContext, RebootReceiver::class.java, false)
    }
}
