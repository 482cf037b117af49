/*
 * Injects a PurchaseCoinActivity from the component passed to the constructor.
 */
package app.di;

import com.galritec.ui.coin.PurchaseCoinActivity;
import dagger.android.AndroidInjector;

/**
 * Only the fragment factory is set on PurchaseCoinActivity.
 */
public final class PurchaseCoinActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ((PurchaseCoinActivity) o).fragmentFactory = component.viewModelFactoryProvider.get();
    }

    /**
     * Each inject reads the provider again, so two activities get whatever the provider returns on
     * each call.
     */
    public final AppComponent2 component;

    public PurchaseCoinActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
