package com.galritec.ui.signup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.common.WebUrl
import navigation.DefaultWebViewRouter

class SignUpFragmentFactory(private val activity: SignUpActivity) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Only SignUpFragment is built here with its constructor arguments. Every other class goes
        // to the activity's default factory.
        return if (className == SignUpFragment::class.java.name) {
            val signUpFragmentFactory = activity.signUpFragmentFactory
            SignUpFragment(
                activity.isSignUp.value,
                (signUpFragmentFactory as SignUpViewModelFactoryProvider).viewModelFactoryProvider.get(),
                DefaultWebViewRouter(),
                WebUrl()
            )
        } else {
            activity.fragmentFactory.instantiate(classLoader, className)
        }
    }
}
