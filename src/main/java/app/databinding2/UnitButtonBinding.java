/*
 * Fills a purchasable coin row from the unit model. The coin count goes to the title, the discount
 * text to an unnamed text view, and the price onto the action button. setUnit sets bit 0 and asks
 * for a rebind. executeBindings takes and clears the bits under the lock, then writes all three
 * texts when bit 0 or the full-invalidate bit 1 is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.coin.purchase.PurchaseableCoinUiModel;

public final class UnitButtonBinding extends UnitButtonBaseBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galritec.R.id.unit_text_view, 4);
  }
  /**
   * The discount text view, kept here because the base class does not declare it. It sits at slot
   * 2 of the mapped views.
   */
  @NonNull
  public final TextView mboundView2;

  public long mDirtyFlags = -1L;

  public UnitButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private UnitButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (TextView) bindings[1]
        , (MaterialButton) bindings[3]
        , bindingComponent);
    this.titleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.actionButton.setTag(null);
    root.setTag(com.galritec.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 forces the first pass to write every text. It replaces the initial -1.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setUnit(PurchaseableCoinUiModel Unit) {
    this.unit = Unit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id, 34, that setVariable checks for this variable.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (34 == variableId) {
      setUnit((PurchaseableCoinUiModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PurchaseableCoinUiModel unit = this.unit;
    java.lang.String unitLabel = null;
    java.lang.String unitPrice = null;
    java.lang.String unitBonus = null;

    if ((dirtyFlags & 3) != 0) {



        // A null unit leaves all three strings null, so the row's texts and button label are
        // written as null.
        if (unit != null) {
          unitPrice = unit.getPrice();
          unitLabel = unit.getCoinCount();
          unitBonus = unit.getDiscountText();
        }
    }
    // Mask 3 joins both bits. After setUnit alone the flags are 1, and 1 & 3 = 1, so title,
    // discount and price are rewritten together.
    if ((dirtyFlags & 3) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, unitLabel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, unitBonus);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, unitPrice);
    }
  }
    /* flag mapping
        flag 0 (0x1L): unit
        flag 1 (0x2L): null
    flag mapping end*/
}
