/*
 * Produces a ReadComicsFragment injector that shares this factory's component.
 */
package app.di;

import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment;
import dagger.internal.Preconditions;

public final class ReadComicsFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ReadComicsFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // Casting before the null check means a wrong type fails first, with ClassCastException.
    ReadComicsFragment seed = (ReadComicsFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ReadComicsFragmentInjector(component);
  }
}
