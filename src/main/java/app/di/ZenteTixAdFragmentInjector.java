/*
 * Sets two ZenteTixAdFragment fields: one from a static AppComponent2 helper, and one an event
 * logger built fresh on each call.
 */
package app.di;

import app.analytics2.FirebaseEventLogger;
import app.auth.AuthRepositoryImpl;
import com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment;
import dagger.android.AndroidInjector;

public final class ZenteTixAdFragmentInjector
  implements AndroidInjector<Object> {
    @Override
    public final void inject(Object o) {
      ZenteTixAdFragment instance = (ZenteTixAdFragment) o;
      instance.viewModelFactory = AppComponent2.createViewerLogger(component);
      // Builds a new chain on each inject: an AuthRepositoryImpl from the static dispatcher and
      // the tracker value, wrapped with the component's context.
      instance.eventTracker = new FirebaseEventLogger(component.context, new AuthRepositoryImpl(AppModule.dispatcher(), component.trackerProvider.get()));
    }

    public final AppComponent2 component;

    public ZenteTixAdFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
