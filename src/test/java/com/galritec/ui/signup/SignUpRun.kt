/*
 * Form steps shared by the sign-up tests. submit types an address and presses next. current
 * reports which step fragment is shown. sendAndOpenLink submits, expects the waiting step, and
 * opens the link recorded for the address. The link is handed back to the same activity as a new
 * intent, after checking the manifest routes it there.
 */
package com.galritec.ui.signup

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.galritec.AppRun
import com.galritec.R
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The sign-up form's steps, as a user takes them: shared by the tests that sign up. */
object SignUpRun {
    private val app get() = RuntimeEnvironment.getApplication()

    fun submit(controller: ActivityController<SignUpActivity>, address: String) {
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.email_edit_text).text = address
        activity.findViewById<View>(R.id.next_button).performClick()
        // The predicate never holds, so settle only lets the submit's work run for its full count.
        AppRun.settle(2) { false }
    }

    fun current(controller: ActivityController<SignUpActivity>) =
        controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container_view)

    /** Sends the link to [address] from the form and opens it as the mail app would. */
    fun sendAndOpenLink(controller: ActivityController<SignUpActivity>, address: String) {
        submit(controller, address)
        assertTrue(current(controller) is WaitingSignUpFragment)
        // getSentSignInLink is called on the FirebaseAuth instance with the address; this is how
        // the test gets the link the mail app would open.
        val link = FirebaseAuth.getInstance().getSentSignInLink(address)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The manifest's e-mail-link filter hands the link to this screen.
        assertEquals(SignUpActivity::class.java.name,
            app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        // Delivered to the running activity as a new intent, as a tapped link would be.
        controller.newIntent(view)
    }
}
