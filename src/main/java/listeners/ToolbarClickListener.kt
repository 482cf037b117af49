/*
 * The click casts target according to kind, so the object passed must match that kind's type or
 * the cast throws ClassCastException. Kinds 15 and 19 finish the host activity, 20 pops one back
 * stack entry, and any other kind does nothing.
 */
package listeners

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

/**
 * One click listener for toolbars and form fields; kind picks what target is and what a click
 * does.
 */
class ToolbarClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The user code screen's toolbar: closes the screen's activity.
            15 -> (target as Fragment).requireActivity().finish()
            // SignUpFragment's e-mail field: a tap clears the input error shown on it.
            18 -> (target as TextInputLayout).error = null
            // SignUpFragment's toolbar navigation: leaves the sign-up screen.
            19 -> (target as Fragment).requireActivity().finish()
            // WaitingSignUpFragment's cancel button: back to the e-mail form.
            20 -> (target as Fragment).parentFragmentManager.popBackStack()
        }
    }
}
