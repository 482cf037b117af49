/*
 * Holds the views and variables of the coin purchase screen layout, and attaches a binding to a
 * view inflated from that layout. The view fields are fixed at construction. The activity and
 * title are public fields, and a subclass implements their abstract setters so that a change also
 * schedules a rebind. bind finds the concrete binding through the data binding library.
 */
package app.databinding2;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class CoinPurchaseBaseBinding extends ViewDataBinding {

  public static final int UNSET = 0;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryPurchaseButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public Activity activity;

  public String title;

  public CoinPurchaseBaseBinding(Object _bindingComponent, View _root,
      TextView messageText, ConstraintLayout rootLayout, RecyclerView recyclerView,
      Button retryPurchaseButton, MaterialToolbar toolbar) {
    // The zero tells the data binding library to watch no observable fields, so only explicit
    // setter calls mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.messageText = messageText;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.retryPurchaseButton = retryPurchaseButton;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(Activity activity);

  public abstract void setTitle(String title);

  @NonNull
  public static CoinPurchaseBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinPurchaseBaseBinding bind(@NonNull View view, Object component) {
    return (CoinPurchaseBaseBinding) bind(component, view, com.galritec.R.layout.fragment_purchase_coin);
  }
}
