/*
 * Returns a PurchaseCoinActivity injector bound to the component this factory was built with.
 */
package app.di;

import com.galritec.ui.coin.PurchaseCoinActivity;
import dagger.internal.Preconditions;

public final class PurchaseCoinActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public PurchaseCoinActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // Nothing of the seed is kept; it is cast, so other types throw here, and then null-checked.
    PurchaseCoinActivity seed = (PurchaseCoinActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new PurchaseCoinActivityInjector(component);
  }
}
