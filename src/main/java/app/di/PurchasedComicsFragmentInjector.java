/*
 * Gives a PurchasedComicsFragment two values from the component's providers, the same pair and
 * sources that ReadComicsFragmentInjector uses.
 */
package app.di;

import com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment;
import dagger.android.AndroidInjector;

public final class PurchasedComicsFragmentInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      PurchasedComicsFragment instance = (PurchasedComicsFragment) o;
      // The field named viewModelFactory is fed by accountRepositoryProvider; keep the two in step
      // if either one's type changes.
      instance.viewModelFactory = component.accountRepositoryProvider.get();
      instance.bookShelfRefreshManager = component.bookshelfRepositoryProvider.get();
    }

    public final AppComponent2 component;

    public PurchasedComicsFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
