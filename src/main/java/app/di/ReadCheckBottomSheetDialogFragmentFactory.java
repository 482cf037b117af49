/*
 * Creates the ReadCheckBottomSheetDialogFragment injector, which builds its view-model factory
 * once, in its constructor.
 */
package app.di;

import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment;
import dagger.internal.Preconditions;

public final class ReadCheckBottomSheetDialogFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ReadCheckBottomSheetDialogFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // The seed is checked, not stored: another type throws here, and a null seed throws in
    // checkNotNull.
    ReadCheckBottomSheetDialogFragment seed = (ReadCheckBottomSheetDialogFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ReadCheckBottomSheetDialogFragmentInjector(component);
  }
}
