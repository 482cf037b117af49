package app.di;

import com.galritec.ui.comic.tags.ComicTagsActivity;
import com.galritec.ui.comic.tags.ComicTagsRepository;
import com.galritec.ui.comic.tags.ComicTagsViewModelFactory;
import dagger.android.AndroidInjector;

/**
 * Field injector for ComicTagsActivity; each inject call builds a fresh repository and view-model
 * factory, so nothing is shared between activity instances.
 */
public final class ComicTagsActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ComicTagsActivity instance = (ComicTagsActivity) o;
      instance.viewModelFactory = new ComicTagsViewModelFactory(new ComicTagsRepository(component.comicRepositoryProvider));
    }

    public final AppComponent2 component;

    public ComicTagsActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
