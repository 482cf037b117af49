/*
 * Concrete item detail binding. sViewsWithIds assigns each view with an id a slot in the array
 * that mapBindings fills, and the private constructor casts those slots into the base class
 * fields. With no variables, rebinding only resets the dirty flag.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class ItemDetailBindingImpl extends ItemDetailBinding {
  /**
   * Slot 0 is reserved for the root, so numbering starts at 1 and the public constructor asks
   * mapBindings for 8 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.guideline1, 1);
    sViewsWithIds.put(R.id.image_view, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.authorText, 4);
    sViewsWithIds.put(R.id.favorite_text, 5);
    sViewsWithIds.put(R.id.like_count_text, 6);
    sViewsWithIds.put(R.id.flow, 7);
  }
  /**
   * -1 sets every bit, so the binding reads as pending even before invalidateAll narrows the flags
   * to 0x1.
   */
  public long dirtyFlags = -1L;

  public ItemDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Maps the layout's views once and hands them to the base constructor.
  private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor, not slot order: slot 4 (authorText) goes first and
    // slot 0, the root ConstraintLayout, goes fourth. Changing an index in sViewsWithIds requires
    // changing the matching cast here.
    super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[5], (Flow) bindings[7], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[3]);
    // Slot 1 holds the guideline, which has no field in the base class.
    Guideline guideline = (Guideline) bindings[1];
    this.root.setTag(null);
    // Tagging the root with R.id.dataBinding lets the library find this binding again from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// This layout has no variables.
		return false;
	}
}
