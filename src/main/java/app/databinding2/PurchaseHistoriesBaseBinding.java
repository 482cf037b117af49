/*
 * Declares the purchase history screen's views and its view model variable, and inflates that
 * layout into a binding. The included empty-state layout is held as a binding of its own. Callers
 * pass a parent and an attach flag to inflate; the overload without a component uses the library
 * default. The abstract setViewModel leaves dirty tracking to the concrete binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.galritec.ui.coin.PurchaseHistoriesViewModel;

import databinding.progress.StringBindingBase;

public abstract class PurchaseHistoriesBaseBinding extends ViewDataBinding {

  public static final int UNSET = 0;

  @NonNull
  public final StringBindingBase emptyViewBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public PurchaseHistoriesViewModel viewModel;

  public PurchaseHistoriesBaseBinding(Object _bindingComponent, View _root,
      StringBindingBase emptyViewBinding, ConstraintLayout rootLayout, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    // One observed field: the included emptyViewBinding is watched at local field id 0, so its
    // changes can mark this binding dirty.
    super(_bindingComponent, _root, 1);
    this.emptyViewBinding = emptyViewBinding;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(PurchaseHistoriesViewModel viewModel);

  @NonNull
  public static PurchaseHistoriesBaseBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseHistoriesBaseBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_purchase_coin_histories and returns its binding. With
    // attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<PurchaseHistoriesBaseBinding>inflateInternal(inflater,
        com.galritec.R.layout.fragment_purchase_coin_histories, root, attachToRoot, component);
  }
}
