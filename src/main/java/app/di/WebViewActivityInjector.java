/*
 * Sets two WebViewActivity fields from the component's providers on each inject call.
 */
package app.di;

import com.galritec.ui.webview.WebViewActivity;
import dagger.android.AndroidInjector;

public final class WebViewActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      WebViewActivity instance = (WebViewActivity) o;
      instance.fragmentFactory = component.viewModelFactoryProvider.get();
      // Fed by accountRepositoryProvider despite the field name; both gets run anew on every
      // inject.
      instance.viewModelFactory = component.accountRepositoryProvider.get();
    }

    public final AppComponent2 component;

    public WebViewActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
