/*
 * Makes a PurchasedComicsFragment injector that carries this factory's component forward.
 */
package app.di;

import com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment;
import dagger.internal.Preconditions;

public final class PurchasedComicsFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public PurchasedComicsFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A wrong seed type throws ClassCastException at this cast; a null seed passes the cast and
    // throws in checkNotNull.
    PurchasedComicsFragment seed = (PurchasedComicsFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new PurchasedComicsFragmentInjector(component);
  }
}
