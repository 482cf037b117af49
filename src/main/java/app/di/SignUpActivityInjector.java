/*
 * Fills six SignUpActivity fields on each inject call: two are objects created right here, and
 * four are values read from the component.
 */
package app.di;

import com.galritec.ui.signup.SignUpActivity;
import com.galritec.ui.signup.SignUpViewModelFactoryProvider;
import dagger.android.AndroidInjector;
import navigation.ActivityNavigator;

public final class SignUpActivityInjector implements AndroidInjector {
    @Override
    public final void inject(Object o) {
        SignUpActivity instance = (SignUpActivity) o;
        // A new navigator for each injected activity; nothing else holds it.
        instance.topRouter = new ActivityNavigator();
        // This wraps the view-model factory provider itself, so the factory is resolved later,
        // not at inject time.
        instance.signUpFragmentFactory = new SignUpViewModelFactoryProvider(component.accountRepositoryProvider);
        instance.fragmentFactory = component.viewModelFactoryProvider.get();
        // Reads accountRepositoryProvider now, while signUpFragmentFactory above keeps the
        // provider object itself.
        instance.viewModelFactory = component.accountRepositoryProvider.get();
        instance.userPrefs = component.preferences();
        instance.logger = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public SignUpActivityInjector(AppComponent2 component) {
        this.component = component;
    }
}
