/*
 * Declares the views of one purchase history list row and the summary model shown in it, for
 * binding to a view inflated from that row layout. The divider is held as a plain View. setSummary
 * is abstract so the concrete binding can mark the row dirty and rebind when the model changes.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.coin.purchase.PurchaseHistoryUiModel;

public abstract class ItemInfoBaseBinding extends ViewDataBinding {

  public static final int UNSET = 0;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descriptionText;

  public PurchaseHistoryUiModel summary;

  public ItemInfoBaseBinding(Object _bindingComponent, View _root,
      TextView labelText, TextView valueText, View divider, TextView descriptionText) {
    // Zero observed fields: a change inside the summary model is not seen until setSummary is
    // called again.
    super(_bindingComponent, _root, 0);
    this.labelText = labelText;
    this.valueText = valueText;
    this.divider = divider;
    this.descriptionText = descriptionText;
  }

  public abstract void setSummary(PurchaseHistoryUiModel summary);

  @NonNull
  public static ItemInfoBaseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfoBaseBinding bind(@NonNull View view, Object component) {
    return (ItemInfoBaseBinding) bind(component, view, com.galritec.R.layout.list_item_purchase_history);
  }
}
