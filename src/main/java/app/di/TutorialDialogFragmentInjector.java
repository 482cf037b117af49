/*
 * Gives a TutorialDialogFragment a new TutorialPrefs built from the component's context.
 */
package app.di;

import com.galritec.ui.tutorial.TutorialDialogFragment;
import dagger.android.AndroidInjector;
import app.preferences.TutorialPrefs;

public final class TutorialDialogFragmentInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      TutorialDialogFragment instance = (TutorialDialogFragment) o;
      // A new prefs object on each inject call, so no two fragments share an instance.
      instance.tutorialPreferences = new TutorialPrefs(component.context);
    }

    public final AppComponent2 component;

    public TutorialDialogFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
