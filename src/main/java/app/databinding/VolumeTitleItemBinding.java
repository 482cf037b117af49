/*
 * Binds a volume title row that colours its ConstraintLayout root from a selected flag. Calling
 * setSelected, or setVariable with id 21, stores the flag in mSelected, marks bit 0x1 and requests
 * a rebind; invalidateAll marks bit 0x2. executeBindings swaps the flags out under the lock. It
 * applies light_gray_bg when the flag is true and color_background when it is false or null.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class VolumeTitleItemBinding extends ComicItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.volume_title, 1);
    sViewsWithIds.put(R.id.comic_title, 2);
    sViewsWithIds.put(R.id.expired_text, 3);
    sViewsWithIds.put(R.id.read_type_image, 4);
    sViewsWithIds.put(R.id.read_type_coin, 5);
    sViewsWithIds.put(R.id.read_type_text, 6);
  }

  public long dirtyFlags = -1L;

  /**
   * Declared here and assigned after the super call, because the super call passes only slots 1 to
   * 6.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public VolumeTitleItemBinding(DataBindingComponent bindingComponent, @NonNull final View view) {
    // Seven slots: slot 0 is the root found by its binding tag, and slots 1 to 6 are the views
    // found by the ids above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
  }

  private VolumeTitleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view
        , (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4]
        , (TextView) bindings[6], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setSelected(Boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 21 matches the id that setVariable accepts for the selected flag.
    notifyPropertyChanged(21);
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
    final Boolean selected = this.mSelected;
    final int tempColorRes;

    final boolean selected_ = ViewDataBinding.safeUnbox(selected);
    // Either a new selected value (0x1) or a full invalidation (0x2) recolours the root; with
    // neither bit set, the background is left as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      if(dirtyFlags != 0) {
        if (selected_) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      if (selected_) {
        tempColorRes = R.color.light_gray_bg;
      }
      else {
        tempColorRes = R.color.color_background;
      }
      // The colour is looked up through the root's context, the same view it is then applied to.
      colorRes = ViewDataBinding.getColorFromResource(rootLayout, tempColorRes);
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {
      this.rootLayout.setBackground(new ColorDrawable(colorRes));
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
    if (21 == variableId) {
      setSelected((Boolean) variable);
      return true;
    }
    return false;
  }

}
