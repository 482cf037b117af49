/*
 * Binds a volume row whose only variable, highlighted, sets the background colour of its
 * FrameLayout. Calling setHighlighted, or setVariable with id 20, stores the value, marks bit 0x1
 * and asks for a rebind; invalidateAll marks bit 0x2. executeBindings takes the flags and clears
 * them under the instance lock. It recolours the frame only when one of those two bits is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class VolumeItemBinding2 extends VolumeItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 are found by id; slot 0 (root) and slot 1 (frame) are found by their binding
    // tags, which is why only those two have their tags cleared below.
    sViewsWithIds.put(R.id.volume_title, 2);
    sViewsWithIds.put(R.id.comic_title, 3);
    sViewsWithIds.put(R.id.expired_text, 4);
    sViewsWithIds.put(R.id.read_type_image, 5);
    sViewsWithIds.put(R.id.read_type_coin, 6);
    sViewsWithIds.put(R.id.read_type_text, 7);
  }

  public long dirtyFlags = -1L;

  public VolumeItemBinding2(DataBindingComponent bindingComponent, @NonNull final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
  }

  private VolumeItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The array slots are reordered into the base constructor's parameter order; for example, slot
    // 6 becomes readTypeCoin and slot 5 becomes readTypeImage.
    super(bindingComponent, view
        , (TextView) bindings[3], (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]
        , (TextView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[5]
        , (TextView) bindings[7], (TextView) bindings[2]);
    this.rootLayout.setTag(null);
    this.frameLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setHighlighted(Boolean highlighted) {
    this.highlighted = highlighted;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 20 is the same id that setVariable accepts for highlighted.
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int colorRes = 0;
    final Boolean highlighted = this.highlighted;
    final int tempColorRes;

    final boolean highlighted_ = ViewDataBinding.safeUnbox(highlighted);
    // Right after construction the flags are 0x2, so mask 0x3 matches; highlighted is still null,
    // unboxes to false, and the frame gets color_background. After setHighlighted(true) the flags
    // are 0x1 and the frame gets light_gray_bg.
    if ((dirtyFlags & 0x3L) != 0) {
      if(dirtyFlags != 0) {
        if (highlighted_) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      if (highlighted_) {
        tempColorRes = R.color.light_gray_bg;
      }
      else {
        tempColorRes = R.color.color_background;
      }
      // Resolves the colour resource to a colour value through the frame's context.
      colorRes = ViewDataBinding.getColorFromResource(this.frameLayout, tempColorRes);
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {
      this.frameLayout.setBackground(new ColorDrawable(colorRes));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (20 == variableId) {
      setHighlighted((Boolean) variable);
      return true;
    }
    return false;
  }

}
