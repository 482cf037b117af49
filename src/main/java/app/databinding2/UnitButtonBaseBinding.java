/*
 * Declares the views of one purchasable coin row and the unit model it shows, for binding to a
 * view inflated from that row layout. This constructor takes the root view first and the binding
 * component last. It forwards them to the library in the library's order, with zero observed
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.coin.purchase.PurchaseableCoinUiModel;

public abstract class UnitButtonBaseBinding extends ViewDataBinding {

  public static final int UNSET = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  public PurchaseableCoinUiModel unit;

  public UnitButtonBaseBinding(View _root, TextView titleText, MaterialButton actionButton,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  public abstract void setUnit(PurchaseableCoinUiModel unit);

  @NonNull
  public static UnitButtonBaseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitButtonBaseBinding bind(@NonNull View view, Object component) {
    return (UnitButtonBaseBinding) bind(component, view, com.galritec.R.layout.list_item_purchaseable_coin);
  }
}
