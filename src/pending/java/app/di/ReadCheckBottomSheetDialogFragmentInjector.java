package app.di;

import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment;
import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragmentFactoryDelegate;
import com.galritec.ui.comic.common.ReadCheckBottomSheetViewModel;
import core.Tracker;
import dagger.android.AndroidInjector;
import data.ComicRepository;
import readcheck.ReadCheckViewModelFactory;

/**
 * Unlike the other injectors, this one builds its dependencies in the constructor, so all
 * fragments it injects share one factory.
 */
public final class ReadCheckBottomSheetDialogFragmentInjector
  implements AndroidInjector {
    // Holds the assisted factory instance handed to every injected fragment.
    public qh.d_2 provider;

    public ReadCheckBottomSheetDialogFragmentInjector(AppComponent2 component) {
      // Providers are passed in rather than resolved, so the repository and tracker are fetched
      // later, when the factory needs them.
      yi.a_2<ComicRepository> comicRepositoryProvider = component.comicRepositoryProvider;
      yi.a_2<Tracker> trackerProvider = component.trackerProvider;
      ReadCheckViewModelFactory viewModelFactory = new ReadCheckViewModelFactory(comicRepositoryProvider, trackerProvider);
      ReadCheckBottomSheetDialogFragmentFactoryDelegate delegate = new ReadCheckBottomSheetDialogFragmentFactoryDelegate(viewModelFactory);
      this.provider = new qh.d_2<>(delegate);
    }

    @Override
    public final void inject(Object o) {
      ((ReadCheckBottomSheetDialogFragment) o).viewModelFactory = (ReadCheckBottomSheetViewModel.Factory) this.provider.a;
    }
}
