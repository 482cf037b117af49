/*
 * Builds one view-model factory per injector in the constructor, from the comic repository and
 * tracker providers, and passes that same object to each fragment this injector injects. Unlike
 * the other injectors here, it keeps no reference to the component after construction.
 */
package app.di;

import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment;
import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragmentFactoryDelegate;
import com.galritec.ui.comic.common.ReadCheckBottomSheetViewModel;
import app.common.Logger;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import data.api.ComicsApi;
import javax.inject.Provider;

public final class ReadCheckBottomSheetDialogFragmentInjector
  implements AndroidInjector {
    // Holds the assisted factory instance handed to every injected fragment.
    public InstanceFactory<ReadCheckBottomSheetViewModel.Factory> provider;

    public ReadCheckBottomSheetDialogFragmentInjector(AppComponent2 component) {
      Provider<ComicsApi> comicRepositoryProvider = component.comicRepositoryProvider;
      Provider<Logger> trackerProvider = component.trackerProvider;
      // The delegate gets the providers themselves, not their values, so nothing is fetched from
      // them at this point.
      ReadCheckBottomSheetDialogFragmentFactoryDelegate delegate = new ReadCheckBottomSheetDialogFragmentFactoryDelegate(comicRepositoryProvider, trackerProvider);
      // InstanceFactory wraps this single delegate, so each later get returns the very same
      // object.
      this.provider = (InstanceFactory<ReadCheckBottomSheetViewModel.Factory>) InstanceFactory.<ReadCheckBottomSheetViewModel.Factory>create(delegate);
    }

    @Override
    public final void inject(Object o) {
      ((ReadCheckBottomSheetDialogFragment) o).setViewModelFactory(this.provider.get());
    }
}
