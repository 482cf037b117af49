/*
 * Creates the TutorialDialogFragment injector and hands it the component this factory holds.
 */
package app.di;

import com.galritec.ui.tutorial.TutorialDialogFragment;
import dagger.internal.Preconditions;

public final class TutorialDialogFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public TutorialDialogFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // Only a type and null check; another type throws ClassCastException, and a null throws in
    // checkNotNull.
    TutorialDialogFragment seed = (TutorialDialogFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new TutorialDialogFragmentInjector(component);
  }
}
