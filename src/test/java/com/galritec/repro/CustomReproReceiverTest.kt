/*
 * Checks that CustomReproReceiver passes a push on to ReproReceiver only while the app's
 * notifications are enabled. That setting is toggled through Robolectric's NotificationManager
 * shadow.
 */
package com.galritec.repro

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import io.repro.android.ReproReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomReproReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPushReachesReproOnlyWhileNoticesAreOn() {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // handledPushes may already hold entries from other tests, so both checks are measured
        // from this starting size.
        val before = ReproReceiver.handledPushes().size

        manager.setNotificationsEnabled(false)
        CustomReproReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "off"))
        assertEquals(before, ReproReceiver.handledPushes().size)

        manager.setNotificationsEnabled(true)
        CustomReproReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "on"))
        // After the starting size, only the push sent while enabled, with message on, may appear.
        assertEquals(listOf("on"), ReproReceiver.handledPushes().drop(before).map { it.getStringExtra("message") })
    }
}
