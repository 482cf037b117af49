/*
 * Holds a Provider of ViewModelProvider.Factory, set once by the constructor and exposed as a
 * public final field, behind the SignUpFragment.SignUpFragmentListener interface.
 */
package com.galritec.ui.signup;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class SignUpViewModelFactoryProvider  implements SignUpFragment.SignUpFragmentListener {

	public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public SignUpViewModelFactoryProvider(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}
}
