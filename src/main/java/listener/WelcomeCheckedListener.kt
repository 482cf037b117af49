/*
 * Each check box gets its own instance, and any index other than 0 writes the privacy flag. Every
 * change rechecks both flags, so unchecking either one disables the submit button again.
 */
package listener

import android.widget.CompoundButton
import com.galritec.ui.welcome.WelcomeActivity
import databinding.ActivityWelcomeBinding

/** Records the terms (0) or privacy (1) consent; submit is enabled once both are given. */
class WelcomeCheckedListener(
    private val activity: WelcomeActivity,
    private val binding: ActivityWelcomeBinding,
    private val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(activity.viewModel) {
            if (index == 0) termsAccepted = isChecked else privacyAccepted = isChecked
            binding.submitButton.isEnabled = termsAccepted && privacyAccepted
        }
    }
}
