/*
 * Builds SignUpFragment with its constructor dependencies taken from the sign-up activity and
 * application; other class names go to the activity's fragment factory.
 */
package com.galritec.ui.signup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.di.AppComponent2
import app.di.HasComponentBuilder
import navigation.DefaultWebViewRouter

class SignUpFragmentFactory(private val activity: SignUpActivity) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == SignUpFragment::class.java.name) {
            val signUpFragmentFactory = activity.signUpFragmentFactory
            // The casts require the provider interface on the activity's factory and an
            // AppComponent2 builder from the application, or they throw ClassCastException.
            SignUpFragment(
                activity.isSignUp.value,
                (signUpFragmentFactory as SignUpViewModelFactoryProvider).viewModelFactoryProvider.get(),
                DefaultWebViewRouter(),
                ((activity.applicationContext as HasComponentBuilder).builder() as AppComponent2).webUrl()
            )
        } else {
            activity.fragmentFactory.instantiate(classLoader, className)
        }
    }
}
