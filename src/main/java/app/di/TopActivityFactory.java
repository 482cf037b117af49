/*
 * Returns a TopActivity injector that shares the component held by this factory.
 */
package app.di;

import com.galritec.ui.top.TopActivity;
import dagger.internal.Preconditions;

public final class TopActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public TopActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A seed of another type throws at this cast; a null seed throws in checkNotNull.
    TopActivity seed = (TopActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new TopActivityInjector(component);
  }
}
