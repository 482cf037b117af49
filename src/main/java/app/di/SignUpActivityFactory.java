/*
 * Dagger-android factory for the sign-up screen; a seed of another type fails the cast and a null
 * seed fails checkNotNull, so create() throws before any SignUpActivityInjector is built.
 */
package app.di;

import com.galritec.ui.signup.SignUpActivity;
import dagger.internal.Preconditions;

/**
 * Builds a SignUpActivity injector from the held component; the seed only passes validation.
 */
public final class SignUpActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public SignUpActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    SignUpActivity seed = (SignUpActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new SignUpActivityInjector(component);
  }
}
