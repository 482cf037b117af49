/*
 * Concrete toggle binding that switches the icon between two drawables according to isManga.
 * setIsManga, or setVariable with id 18, stores the value, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings snapshots and clears the flags under
 * the lock, then reloads the drawable when either bit is set. Of the mapped views, only the icon
 * is bound; the image and text are only exposed.
 */
package ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class MangaToggleBindingImpl extends MangaToggleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_view, 2);
    sViewsWithIds.put(R.id.text_view, 3);
  }
  public long dirtyFlags = -1L;

  public MangaToggleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Maps the layout's views once and hands them to the base constructor.
  private MangaToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the icon and slot 0 the root ConstraintLayout; slots 2 and 3 come from the ids in
    // sViewsWithIds.
    super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3]);
    this.icon.setTag(null);
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // executeBindings tests the mask 0x3, so after a full invalidate the icon is rebound even
        // if setIsManga was never called.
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
  public final void setIsManga(Boolean IsManga) {
    this.isManga = IsManga;
    synchronized(this) {
        // OR-ing keeps any earlier invalidate bit; for example, flags of 0x2 become 0x3.
        dirtyFlags |= 0x1L;
    }
    // 18 is the same id that setVariable accepts for isManga.
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a setIsManga call during binding sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Drawable iconDrawable = null;
    java.lang.Boolean isManga = this.isManga;
    boolean isMangaValue = false;

    if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox maps null to false, so an unset isManga shows the webtoon icon.
            isMangaValue = androidx.databinding.ViewDataBinding.safeUnbox(isManga);
        if((dirtyFlags & 0x3L) != 0) {
            if(isMangaValue) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // The drawable is resolved with the icon's own context through AppCompatResources: true
        // gives ic_manga, and false or null gives ic_webtoon.
        iconDrawable = isMangaValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_manga) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_webtoon);
    }

    if ((dirtyFlags & 0x3L) != 0) {
          this.icon.setImageDrawable(iconDrawable);
    }
  }

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		boolean variableSet = true;
		if (18 == variableId) {
			setIsManga((Boolean) variable);
		} else {
			// Any other id returns false, telling the caller that the variable does not belong to
			// this layout.
			variableSet = false;
		}
		return variableSet;
	}
}
