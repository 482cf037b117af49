/*
 * Sets two fields of a ZenteTixComicPageFragment, one from a static AppComponent2 helper and one a
 * new object.
 */
package app.di;

import com.galritec.ui.comic.viewer.pages.ComicPageLoader;
import com.galritec.ui.comic.viewer.pages.ZenteTixComicPageFragment;
import dagger.android.AndroidInjector;

public final class ZenteTixComicPageFragmentInjector
  implements AndroidInjector<Object> {
    @Override
    public final void inject(Object o) {
      ZenteTixComicPageFragment instance = (ZenteTixComicPageFragment) o;
      instance.viewModelFactory = AppComponent2.createViewerLogger(component);
      // A new ComicPageLoader for each injected fragment; it takes nothing from the component.
      instance.pageViewModelFactory = new ComicPageLoader();
    }

    public final AppComponent2 component;

    public ZenteTixComicPageFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
