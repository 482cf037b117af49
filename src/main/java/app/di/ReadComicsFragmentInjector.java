/*
 * Gives a ReadComicsFragment two values pulled from the component's providers on each inject call.
 */
package app.di;

import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment;
import dagger.android.AndroidInjector;

public final class ReadComicsFragmentInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ReadComicsFragment instance = (ReadComicsFragment) o;
      // The provider's get is called again on every inject rather than cached in this injector.
      instance.viewModelFactory = component.accountRepositoryProvider.get();
      instance.bookShelfRefreshManager = component.bookshelfRepositoryProvider.get();
    }

    public final AppComponent2 component;

    public ReadComicsFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
