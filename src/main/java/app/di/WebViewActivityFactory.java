/*
 * Returns a WebViewActivity injector that shares this factory's component.
 */
package app.di;

import com.galritec.ui.webview.WebViewActivity;
import dagger.internal.Preconditions;

public final class WebViewActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public WebViewActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A wrong seed type throws here; a null seed throws in checkNotNull.
    WebViewActivity seed = (WebViewActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new WebViewActivityInjector(component);
  }
}
