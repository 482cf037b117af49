/*
 * A single Robolectric test used as the launch command. It starts the app against the local
 * server, follows the splash hand-off and waits for the screen to settle. It then prints the
 * activity, its texts, any dialog texts and any further started intent, and saves a picture.
 * NATIVE graphics mode makes the drawn picture carry real pixels.
 */
package com.galritec

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the app, lets it settle, prints what the screen shows and
 * writes its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** Before the application is created, so its settings point at the server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    @Test
    fun start() {
        println("API stand-in at ${AppRun.server.baseUrl()}")
        var activity = AppRun.launch().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits for either a started activity or a showing dialog, whichever comes first, up to
        // settle's default 15 seconds.
        AppRun.settle { app.peekNextStartedActivity() != null || AppRun.latestDialog() != null }
        // The splash hands on to the Top screen: start it as the system would and let its first
        // page load.
        if (AppRun.latestDialog() == null && activity.isFinishing) {
            val next = app.nextStartedActivity
            println("Splash handed on to: ${next.component?.className}")
            activity = AppRun.start(next).get()
            AppRun.settleTexts(activity.window.decorView)
        }
        val dialog = AppRun.latestDialog()
        val root = dialog?.window?.decorView ?: activity.window.decorView
        // A dialog is pictured alone, and the name gets a -dialog suffix.
        val screen = activity.javaClass.simpleName + if (dialog != null) "-dialog" else ""
        println("Screen: $screen")
        AppRun.visibleTexts(activity.window.decorView).forEach { println("  text: $it") }
        dialog?.let { d -> AppRun.visibleTexts(d.window!!.decorView).forEach { println("  dialog text: $it") } }
        app.nextStartedActivity?.let { println("Handed on to: ${it.component?.className ?: it.action}") }
        println("Picture: ${AppRun.screenshot(root, screen).absolutePath}")
    }
}
