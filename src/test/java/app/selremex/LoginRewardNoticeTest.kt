/*
 * Follows the login-reward reminder end to end under Robolectric. On register(), the alarm manager
 * reads the recovery date from UserPreferences2, schedules one alarm at that instant aimed at
 * LoginRewardAlarmReceiver, and sets the notice flag. The test then does the receiver's posting
 * work directly through NoticeRepositoryImpl and inspects the single notification.
 */
package app.selremex

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import app.common.Env
import app.common.TimberLogger
import app.notice.NoticeRepositoryImpl
import app.preferences.NoticePrefs
import app.preferences.UserPreferences2
import app.router.IxviLiaIntentFactory
import app.time.inject.LocalCrashlyticsService
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.worker.LoginRewardAlarmReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRewardNoticeTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // Closing and nulling the shared instance makes the next getInstance build a new database
        // instead of handing back a closed one.
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    @Test
    fun registerSetsAlarmAtRecoveryDateAndNoticeIsPosted() {
        val env = Env("http://localhost/", "http://localhost/", "1.0", "1", "com.galritec", "dev", false, "", "", "", "", "")
        val userPreferences = UserPreferences2(context)
        // One hour ahead (3,600,000 ms), so the alarm lies in the future.
        val recoversAt = System.currentTimeMillis() + 3_600_000L
        userPreferences.setLoginRewardRecoveryDate(Date(recoversAt))

        LoginRewardNoticeAlarmManager(context, userPreferences, TimberLogger(LocalCrashlyticsService(), env)).register()

        // single() also fails if register() scheduled more or fewer than one alarm.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(recoversAt, alarm.triggerAtTime)
        assertEquals(LoginRewardAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertTrue(userPreferences.shouldLoginRewardRecoveryNotice)

        // What the receiver does when the alarm fires with login reward notices on.
        val notices = NoticeRepositoryImpl(context, ComicDatabase.getInstance(context).getComicTitleDao(),
            IxviLiaIntentFactory(), NoticePrefs(context))
        // Channels are created before posting so that the login-reward channel id on the
        // notification is registered.
        notices.createNotificationChannels()
        notices.notifyLoginReward()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(context.getString(R.string.notification_channel_id_login_reward), posted.channelId)
        // Tapping the notice must open the Top screen.
        assertEquals("com.galritec.ui.top.TopActivity", shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
