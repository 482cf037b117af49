package app.di;

import appcontext.AppContextHolder;
import com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment;
import dagger.android.AndroidInjector;

/**
 * The last page fragment gets a new logger and context holder per inject, while preferences come
 * from the component.
 */
public final class ZenteTixLastPageFragmentInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ZenteTixLastPageFragment instance = (ZenteTixLastPageFragment) o;
      instance.viewerLogger = AppComponent2.createViewerLogger(component);
      instance.appContextHolder = new AppContextHolder(component.context);
      instance.preferences = component.preferences();
    }

    public final AppComponent2 component;

    public ZenteTixLastPageFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
