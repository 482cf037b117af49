/*
 * Tests SelreMexNoticeAlarmManagerImpl against a real Room database and Robolectric's AlarmManager
 * and PackageManager. Each enqueue must schedule an alarm for SelreMexAlarmReceiver carrying the
 * comic key, store a row in the alarm table and enable RebootReceiver. cancelAll and complete undo
 * this, and the reboot receiver is disabled only once no registered alarm is left.
 */
package app.selremex

import android.app.AlarmManager
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import app.common.CoroutineDispatchers
import app.common.Env
import app.common.TimberLogger
import app.time.inject.LocalCrashlyticsService
import com.galritec.data.db.ComicDatabase
import com.galritec.worker.RebootReceiver
import com.galritec.worker.SelreMexAlarmReceiver
import history.ComicTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelreMexNoticeAlarmManagerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        // Dropping the singleton after closing it makes each test open its own instance.
        ComicDatabase.instance = null
    }

    /**
     * Builds the manager over the given database's alarm DAO, so checks made through db see what
     * the manager wrote.
     */
    private fun manager(db: ComicDatabase): SelreMexNoticeAlarmManagerImpl {
        val env = Env("http://localhost/", "http://localhost/", "1.0", "1", "com.galritec", "dev", false, "", "", "", "", "")
        // Unconfined in place of Dispatchers.Main: the test thread is the main looper's thread.
        val dispatchers = CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.IO, Dispatchers.Default)
        return SelreMexNoticeAlarmManagerImpl(context, db.getAlarmDao(), dispatchers,
            RebootReceiverManagerImpl(), TimberLogger(LocalCrashlyticsService(), env))
    }

    @Test
    fun enqueueSetsAlarmAndRowAndCancelAllRemovesBoth() = runBlocking {
        val db = ComicDatabase.getInstance(context)
        val manager = manager(db)
        val recoversAt = System.currentTimeMillis() + 60_000L
        db.getComicTitleDao().insertItem(ComicTitle("k1", "Title", "https://img/1", "A", "P", 0, 0, "comic", recoversAt, null, true))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val rebootReceiver = ComponentName(context, RebootReceiver::class.java)

        // recoversAt is one minute ahead (60,000 ms); enqueue gets it as a Date and must use it
        // unchanged as the trigger time.
        manager.enqueue("k1", Date(recoversAt))

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(recoversAt, alarm.triggerAtTime)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(SelreMexAlarmReceiver::class.java.name, fired.component!!.className)
        // The receiver learns which title fired from the comic_key extra.
        assertEquals("k1", fired.getStringExtra("comic_key"))
        // saveSettings() on the alarm DAO reports 1 after one enqueue and 0 after cancelAll,
        // following the stored alarm rows.
        assertEquals(1, db.getAlarmDao().saveSettings())
        // RebootReceiver is enabled while an alarm is registered.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            context.packageManager.getComponentEnabledSetting(rebootReceiver))

        manager.cancelAll()

        // cancelAll must clear all three: the scheduled alarm, the stored row and the receiver's
        // enabled state.
        assertEquals(0, alarms.scheduledAlarms.size)
        assertEquals(0, db.getAlarmDao().saveSettings())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            context.packageManager.getComponentEnabledSetting(rebootReceiver))
    }

    @Test
    fun theRebootReceiverStaysOnUntilTheLastAlarmCompletes() = runBlocking {
        val db = ComicDatabase.getInstance(context)
        val manager = manager(db)
        val recoversAt = System.currentTimeMillis() + 60_000L
        val rebootReceiver = ComponentName(context, RebootReceiver::class.java)
        for (key in listOf("k1", "k2")) {
            db.getComicTitleDao().insertItem(ComicTitle(key, "Title", "https://img/1", "A", "P", 0, 0, "comic", recoversAt, null, true))
            manager.enqueue(key, Date(recoversAt))
        }

        // With k2 still pending, completing k1 must leave the receiver enabled; completing the
        // last one disables it.
        manager.complete("k1")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            context.packageManager.getComponentEnabledSetting(rebootReceiver))

        manager.complete("k2")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            context.packageManager.getComponentEnabledSetting(rebootReceiver))
    }
}
