/*
 * Binds a volume list item and recolours its background frame from the selection flag.
 * setSelected, or setVariable with id 20, stores the flag, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock. If
 * either bit was set, it resolves the colour for the current selection and installs it as a
 * ColorDrawable on backgroundFrame.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class VolumeItemBindingImpl extends VolumeItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 10 come from ids. Slot 0 (the root) and slot 1 (backgroundFrame) are tagged
        // views that mapBindings finds through their layout tags instead.
        sViewsWithIds.put(com.galritec.R.id.volume_image_frame, 2);
        sViewsWithIds.put(com.galritec.R.id.sticky_header_image, 3);
        sViewsWithIds.put(com.galritec.R.id.volume_title, 4);
        sViewsWithIds.put(com.galritec.R.id.comic_title, 5);
        sViewsWithIds.put(com.galritec.R.id.expired_text, 6);
        sViewsWithIds.put(com.galritec.R.id.read_type_image, 7);
        sViewsWithIds.put(com.galritec.R.id.read_type_coin, 8);
        sViewsWithIds.put(com.galritec.R.id.read_type_text, 9);
        sViewsWithIds.put(com.galritec.R.id.view, 10);
    }
    /**
     * Bit 0x1 means the selection changed and 0x2 means a full invalidate. Bits 0x4 and 0x8 appear
     * only on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public VolumeItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private VolumeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Both tagged views are cleared before the root is tagged with this binding. invalidateAll
        // then schedules the first bind, which sets the background even if setSelected is never
        // called.
        this.backgroundFrame.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setSelected(java.lang.Boolean Selected) {
        // Stored before the dirty bit, so a pending rebind reads the new value.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        // requestRebind defers executeBindings, so several calls before the bind runs merge into
        // one bind that uses the last value.
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and zeroed inside the lock, a setSelected that lands
            // during the bind sets its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        android.graphics.drawable.ColorDrawable backgroundFrameBackgroundColorDrawableColorMboundView0AndroidColorLightGrayBgColorBackground = null;
        int backgroundFrameAndroidColorWhiteMboundView0AndroidColorLightGrayBg = 0;
        int backgroundFrameAndroidColorWhiteMboundView0AndroidColorColorBackground = 0;
        boolean selectedGetValue = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    // safeUnbox maps null to false, so an unset selection gets the unselected
                    // colour.
                    selectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(selected);
                if((dirtyFlags & 0x3L) != 0) {
                    if(selectedGetValue) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // Only the colour for the chosen branch is resolved. For example, true reads
            // light_gray_bg, while false or null reads color_background.
            if (selectedGetValue) {
                    backgroundFrameAndroidColorWhiteMboundView0AndroidColorLightGrayBg = getColorFromResource(this.backgroundFrame, com.galritec.R.color.light_gray_bg);
            }
            else {
                    backgroundFrameAndroidColorWhiteMboundView0AndroidColorColorBackground = getColorFromResource(this.backgroundFrame, com.galritec.R.color.color_background);
            }
            if (selectedGetValue) {
                    backgroundFrameBackgroundColorDrawableColorMboundView0AndroidColorLightGrayBgColorBackground = new android.graphics.drawable.ColorDrawable(backgroundFrameAndroidColorWhiteMboundView0AndroidColorLightGrayBg);
            }
            else {
                    backgroundFrameBackgroundColorDrawableColorMboundView0AndroidColorLightGrayBgColorBackground = new android.graphics.drawable.ColorDrawable(backgroundFrameAndroidColorWhiteMboundView0AndroidColorColorBackground);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backgroundFrame.setBackground(backgroundFrameBackgroundColorDrawableColorMboundView0AndroidColorLightGrayBgColorBackground);
        }
    }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only id 20 is accepted. Any other id returns false, and a non-Boolean value for id 20 fails
    // the cast.
    if (20 == variableId) {
      setSelected((java.lang.Boolean) variable);
      return true;
    }
    return false;
  }

}
