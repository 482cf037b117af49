/*
 * Builds a feedback email intent with the given subject and a body from the view model. It then
 * posts the intent to the view model's event source, where the observer can act on it.
 */
package com.galritec.ui.mypage.help

import android.content.Intent
import android.net.Uri
import app.mypage.help.MyPageHelpViewModel

internal class MailIntentCoroutine(private val viewModel: MyPageHelpViewModel, private val subject: String) {
    suspend operator fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits the apps that can handle the intent to email
            // apps.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("inquiry@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // This is a suspend call, which is why invoke itself must suspend.
            val body = viewModel.createFeedbackBodyText()
            putExtra(Intent.EXTRA_TEXT, body)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The mail is not sent from here; the intent reaches the screen only as an event.
        viewModel.eventSource.value = MyPageHelpEvent.IntentEvent(intent)
    }
}
