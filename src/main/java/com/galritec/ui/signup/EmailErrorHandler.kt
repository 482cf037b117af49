/*
 * Observes sign-up UI events and shows an ErrorState's input problem as error text on the email
 * field; other events leave the field unchanged.
 */
package com.galritec.ui.signup

import com.google.android.material.textfield.TextInputLayout
import com.galritec.R
import com.galritec.ui.signup.SignUpViewModel.UiEvent
import app.common.InputValidity

internal class EmailErrorHandler(
    private val layout: TextInputLayout,
    private val fragment: SignUpFragment
) : Function1<UiEvent, Unit> {

    override fun invoke(uiEvent: UiEvent) {
        if (uiEvent is UiEvent.ErrorState) {
            // Exhaustive over InputValidity, so each value maps to one message.
            val error = when (uiEvent.error) {
                InputValidity.EMPTY -> fragment.getString(R.string.empty_email_address)
                InputValidity.INVALID -> fragment.getString(R.string.invalid_email_address)
            }
            layout.error = error
        }
    }
}
