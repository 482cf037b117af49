/*
 * Concrete title binding that maps four slots (the root ConstraintLayout, the thumbnail and two
 * texts), clears their tags and schedules a first bind. invalidateAll sets bit 0x2, and
 * executeBindings then applies a single visibility value to all three views.
 */
package ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class TitleImageBindingImpl extends TitleImageBinding {
  /**
   * -1 sets every bit, so the binding reads as pending until the first executeBindings clears it.
   */
  public long dirtyFlags = -1L;

  public TitleImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // Maps the layout's views once and hands them to the base constructor.
  private TitleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the thumbnail and slots 2 and 3 are the texts, so the base constructor's argument
    // order differs from slot order.
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thumbnail.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Mask 0x3 covers bit 0x1 and the 0x2 bit set by invalidateAll; for example, after
    // invalidateAll changedFlags is 0x2.
    long changedFlags = dirtyFlags & 0x3L;
    // 0 is View.VISIBLE, the value kept unless hidden is true.
    int visibility = 0;
    if (changedFlags != 0) {
        // safeUnbox(null) is always false, so the views stay visible
        boolean hidden = ViewDataBinding.safeUnbox((Boolean) null);
        if (changedFlags != 0) {
            if (hidden) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if (hidden) {
            // 8 is View.GONE, which removes the views from layout instead of only hiding them.
            visibility = 8;
        }
    }
    // The same value is written to all three views, so they are shown or removed as one group.
    if ((dirtyFlags & 0x3L) != 0) {
          this.firstText.setVisibility(visibility);
          this.secondText.setVisibility(visibility);
          this.thumbnail.setVisibility(visibility);
    }
  }

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// This layout has no variables.
		return false;
	}
}
