/*
 * Fills a purchase history row from a summary model: the purchase time goes to the label, the coin
 * count to the value, and the description to the description text. setSummary marks bit 0 dirty
 * and requests a rebind. executeBindings clears the bits under the lock, then writes all three
 * texts when bit 0 or the full-invalidate bit 1 is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.coin.purchase.PurchaseHistoryUiModel;

public final class ItemInfoBinding extends ItemInfoBaseBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The divider is the only mapped view without a bound expression. mapBindings gets five slots:
    // the root, the three texts and this divider.
    sViewsWithIds.put(com.galritec.R.id.divider, 4);
  }

  public long mDirtyFlags = -1L;

  public ItemInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (View) bindings[4]
        , (TextView) bindings[2]
        );
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.descriptionText.setTag(null);
    root.setTag(com.galritec.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 marks a full rebind. The constructor's call replaces the initial -1, so the first
      // pass writes every text.
      mDirtyFlags = 2L;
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
  public final void setSummary(PurchaseHistoryUiModel Summary) {
    this.summary = Summary;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (34 == variableId) {
      setSummary((PurchaseHistoryUiModel) variable);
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
    PurchaseHistoryUiModel summary = this.summary;
    java.lang.String label = null;
    java.lang.String description = null;
    java.lang.String value = null;

    // When summary is null, all three strings stay null, so the row's texts are set to null
    // instead of keeping the previous item's values.
    if ((dirtyFlags & 0x3L) != 0) {



        if (summary != null) {
          label = summary.getPurchasedAt();
          value = summary.getCoinCount();
          description = summary.getDescription();
        }
    }
    // Every dirty case sets all three texts together. For example, 0x1 & 0x3 = 0x1, so one summary
    // change rewrites label, value and description.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
    }
  }
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
