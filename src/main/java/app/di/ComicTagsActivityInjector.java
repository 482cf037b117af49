/*
 * Fills a ComicTagsActivity's fragment factory from the shared component each time inject runs.
 */
package app.di;

import com.galritec.ui.comic.tags.ComicTagsActivity;
import com.galritec.ui.comic.tags.ComicTagsDependencies;
import com.galritec.ui.comic.tags.ComicTagsFragmentInjector;
import dagger.android.AndroidInjector;

public final class ComicTagsActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ComicTagsActivity instance = (ComicTagsActivity) o;
      // DoubleCheck.lazy delays the provider's get until first use and then reuses that value;
      // each inject call builds a new chain.
      instance.comicTagsFragmentFactory = new ComicTagsFragmentInjector(new ComicTagsDependencies(dagger.internal.DoubleCheck.lazy(component.comicRepositoryProvider)));
    }

    public final AppComponent2 component;

    public ComicTagsActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
