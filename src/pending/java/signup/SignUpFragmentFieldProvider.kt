/*
 * A function object that returns the fragment's viewModelFactory, typed as Any?.
 */
package signup

import com.galritec.ui.signup.SignUpFragment

class SignUpFragmentFieldProvider(val fragment: SignUpFragment) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.viewModelFactory
    }
}
