package app.di;

import com.galritec.ui.signup.SignUpActivity;
import com.galritec.ui.signup.SignUpViewModelFactoryProvider;
import dagger.android.AndroidInjector;
import navigation.ActivityNavigator;

/**
 * Field injector for SignUpActivity. Provider-backed fields take whatever scoping each provider
 * applies, while the navigator is always a new instance.
 */
public final class SignUpActivityInjector implements AndroidInjector {
    @Override
    public final void inject(Object o) {
        SignUpActivity instance = (SignUpActivity) o;
        instance.navigator = new ActivityNavigator();
        // This wraps the account repository provider itself, so the repository is resolved later,
        // not at inject time.
        instance.signUpViewModelFactory = new SignUpViewModelFactoryProvider(component.accountRepositoryProvider);
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
        instance.accountRepository = component.accountRepositoryProvider.get();
        instance.preferences = component.preferences();
        instance.tracker = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public SignUpActivityInjector(AppComponent2 component) {
        this.component = component;
    }
}
