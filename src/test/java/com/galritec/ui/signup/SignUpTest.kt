/*
 * Drives the sign-up and sign-in screen end to end under Robolectric, against the app's test
 * server and the FirebaseAuth instance. Each test first starts the app as a new user. It then
 * builds SignUpActivity from SignUpIntentFactory intents and submits addresses or opens the mailed
 * link through the SignUpRun helpers. Outcomes are read from the top message dialog and confirmed
 * through ok. After that, okEndsOnTop expects TopActivity to start with its task cleared, and the
 * database singleton is closed and dropped after every test.
 */
package com.galritec.ui.signup

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.preferences.UserPreferences2
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.mypage.setting.MyPageSettingActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galritec.ui.signup.SignUpRun.current
import com.galritec.ui.signup.SignUpRun.sendAndOpenLink
import com.galritec.ui.signup.SignUpRun.submit
import signup.SignUpIntentFactory

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The value is discarded; the read only runs once before any test in the class.
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        // With the field nulled, the next test does not find the closed instance still stored
        // there.
        ComicDatabase.instance = null
    }

    /** Starts the app as a new user (splash creates the user on the server), up to Top. */
    private fun startAsNewUser() {
        AppRun.launch()
        // Peeking leaves the splash's started intent queued; the wait only needs to see that one
        // exists.
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        // Clearing the queue here means later nextStartedActivity calls, as in okEndsOnTop, see
        // only starts caused by the test itself.
        shadowOf(app).clearNextStartedActivities()
    }

    /** The message dialog on top (not the progress dialog). */
    private fun dialog(): AlertDialog {
        // A progress dialog may be the latest one at first, so the wait holds until the latest
        // dialog is an AlertDialog with a non-empty message; a missing message view counts as
        // empty through orEmpty.
        assertTrue(AppRun.settle { (AppRun.latestDialog() as? AlertDialog)?.message().orEmpty().isNotEmpty() })
        return AppRun.latestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Dialog buttons hand the click on through the main looper. */
    private fun AlertDialog.ok() {
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The condition never holds and the result is unused, so this call only lets the looper
        // run the click's posted work before the caller checks anything.
        AppRun.settle(1) { false }
    }

    private fun okEndsOnTop(dialog: AlertDialog) {
        dialog.ok()
        val top = shadowOf(app).nextStartedActivity
        assertEquals("com.galritec.ui.top.TopActivity", top.component!!.className)
        // The clear-task flag must be set, so Top replaces the whole task rather than stacking on
        // the sign-up screen.
        assertTrue(top.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun signUpLinksTheAddressToTheUserAndEndsOnTop() {
        startAsNewUser()
        // The uid is read before signing up, so the later equality shows the address went onto the
        // existing account and no new account was made.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val controller = Robolectric.buildActivity(SignUpActivity::class.java,
            SignUpIntentFactory().createSignUpIntent(app)).setup()

        sendAndOpenLink(controller, "new.reader@sample.example")
        val done = dialog()
        assertEquals(app.getString(R.string.success_sign_up_message), done.message())
        // The server's user (the custom-token account) now holds the address.
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals(uid, user.uid)
        assertEquals("new.reader@sample.example", user.email)
        okEndsOnTop(done)
        // Settings' mail-address row shows the address.
        val settings = Robolectric.buildActivity(MyPageSettingActivity::class.java).setup().get()
        assertTrue(AppRun.settle { AppRun.visibleTexts(settings.window.decorView).contains("new.reader@sample.example") })
    }

    @Test
    fun aLinkThatStartsTheScreenSignsUpOnceThoughTheScreenIsRecreated() {
        startAsNewUser()
        val form = Robolectric.buildActivity(SignUpActivity::class.java,
            SignUpIntentFactory().createSignUpIntent(app)).setup()
        submit(form, "turning.reader@sample.example")
        // The link is taken from what FirebaseAuth recorded as sent to this address, so no mail
        // app takes part.
        val link = FirebaseAuth.getInstance().getSentSignInLink("turning.reader@sample.example")
        // The mail app starts the screen on the link, and the device turns at once.
        Robolectric.buildActivity(SignUpActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().recreate()
        // As in ok, a never-true condition lets the recreated activity's pending work run before
        // the checks.
        AppRun.settle(3) { false }
        // The address is linked, and no second sign-up with the spent link shows its error.
        assertEquals("turning.reader@sample.example", FirebaseAuth.getInstance().currentUser!!.email)
        val messages = ShadowDialog.getShownDialogs().mapNotNull { (it as? AlertDialog)?.message() }
        // Only dialogs with a message are kept, so a progress dialog shown meanwhile passes, while
        // any error dialog from a second sign-up with the spent link fails the test.
        assertEquals(emptyList<String>(), messages.filter { it.isNotEmpty() })
    }

    @Test
    fun emptyAndMalformedAddressesGiveTheFormsErrorsAndTheTermsLinkOpensTheConfiguredPage() {
        startAsNewUser()
        val controller = Robolectric.buildActivity(SignUpActivity::class.java,
            SignUpIntentFactory().createSignUpIntent(app)).setup()
        val layout = controller.get().findViewById<TextInputLayout>(R.id.email_layout)

        // Two spaces must give the empty-address error, not the malformed-address one.
        submit(controller, "  ")
        assertEquals(app.getString(R.string.empty_email_address), layout.error)
        submit(controller, "reader@")
        assertEquals(app.getString(R.string.invalid_email_address), layout.error)
        // Both refusals leave the form fragment current instead of moving on.
        assertTrue(current(controller) is SignUpFragment)

        // The notes' terms link opens the configured terms page.
        val notes = controller.get().findViewById<TextView>(R.id.notes_text)
        val spans = notes.text as android.text.Spanned
        // The span is picked by the text it covers, which must equal the term_of_service string,
        // and is clicked directly on the TextView.
        spans.getSpans(0, spans.length, LegalUrlSpan::class.java)
            .first { spans.substring(spans.getSpanStart(it), spans.getSpanEnd(it)) == app.getString(R.string.term_of_service) }
            .onClick(notes)
        val terms = com.galritec.ui.mypage.MyPageRun.component.webUrl().termsOfService
        assertEquals(terms, shadowOf(app).nextStartedActivity.getStringExtra("URL"))
    }

    @Test
    fun signInOnAFreshInstallTakesTheUserOver() {
        startAsNewUser()
        val prefs = UserPreferences2(app)
        // The first user's code is kept to prove later that sign-in brings that same user back.
        val oldCode = prefs.userCode
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java,
            SignUpIntentFactory().createSignUpIntent(app)).setup()
        sendAndOpenLink(signUp, "owner@sample.example")
        dialog().ok()

        // A fresh install: no local data, signed out; splash makes a new user.
        prefs.clear()
        FirebaseAuth.getInstance().signOut()
        startAsNewUser()
        // A different code shows splash made a second user, so the later sign-in really switches
        // this install between users.
        assertTrue(prefs.userCode != oldCode)

        // Signing up again with the registered address is refused with the code's dialog.
        val again = Robolectric.buildActivity(SignUpActivity::class.java,
            SignUpIntentFactory().createSignUpIntent(app)).setup()
        submit(again, "owner@sample.example")
        val taken = dialog()
        assertEquals(app.getString(R.string.user_collision_error_message), taken.message())
        taken.ok()

        val signIn = Robolectric.buildActivity(SignUpActivity::class.java,
            SignUpIntentFactory().createSignInIntent(app)).setup()
        // An address nobody registered is refused with the code's dialog.
        submit(signIn, "nobody@sample.example")
        val refused = dialog()
        assertEquals(app.getString(R.string.unregistered_email_error_message), refused.message())
        refused.ok()

        sendAndOpenLink(signIn, "owner@sample.example")
        val done = dialog()
        assertEquals(app.getString(R.string.success_sign_in_message), done.message())
        // The server linked this install to the first user: its data came back.
        assertEquals(oldCode, prefs.userCode)
        assertEquals(false, prefs.isLinking)
        okEndsOnTop(done)
        assertNotNull(FirebaseAuth.getInstance().currentUser!!.email)
    }
}
