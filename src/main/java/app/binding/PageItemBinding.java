/*
 * Binds a page item layout to four nullable values: title, caption, image resource id and a
 * visible flag. Each setter, or setVariable, stores its value, sets one dirty bit under the object
 * lock and requests a rebind. executeBindings later takes and clears the bits in one locked step
 * and writes only the views whose bits are set. The visible flag drives two image views in
 * opposite directions, and invalidateAll sets the everything bit so the next pass writes every
 * view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class PageItemBinding extends PageItemBindingBase  {

    /**
     * Maps the next button's id to slot 5 of the bindings array, so mapBindings finds that view by
     * id; it is the only bound view whose plain tag the constructor does not reset.
     */
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.next_button, 5);
    }
    // dirty bits: 0x1 title, 0x2 caption, 0x4 image, 0x8 visible, 0x10 everything
    public long dirtyFlags = -1L;
    public PageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private PageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindingComponent
            );
        // Resets the plain tag of each bound view, while the binding itself is stored on the root
        // under the separate R.id.dataBinding key, which these resets do not touch.
        this.captionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.overlayImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings pass writes all views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base passes 0 to the super constructor), so
        // there is never a field change to react to.
        return false;
    }

    @Override
    public final void setVisible(@androidx.annotation.Nullable Boolean visible) {
        this.mVisible = visible;
        // The flag update is locked because executeBindings() reads and clears the flags under the same lock.
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setTitle(@androidx.annotation.Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setImageResId(@androidx.annotation.Nullable Integer ImageResId) {
        this.mImageResId = ImageResId;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setCaption(@androidx.annotation.Nullable String caption) {
        this.mCaption = caption;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // Taking and clearing the flags in one locked step lets a setter running during executeBindings() mark
        // work for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        java.lang.String mCaption = this.mCaption;
        java.lang.Integer mImageResId = this.mImageResId;
        java.lang.Boolean mVisible = this.mVisible;
        int mImageResIdViewBackgroundRes = 0;
        // mVisible.booleanValue(), false when mVisible is null
        boolean mVisibleBoolean = false;
        int mVisibleViewVISIBLEViewGONE = 0;
        int mVisibleViewGONEViewVISIBLE = 0;
        // 0x14 is the image bit plus the everything bit; a null mImageResId leaves the value at 0,
        // which is then passed to setImageResource.
        if ((dirtyFlags & 0x14L) != 0) {
            // read mImageResId != null
            if (mImageResId != null) {
                // read mImageResId
                mImageResIdViewBackgroundRes = (mImageResId).intValue();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // Worked example: setVisible(true) leaves flags 0x8, which matches 0x18, so
                // iconImage becomes GONE and overlayImage VISIBLE; false or null gives the
                // reverse.
                if (mVisible != null) {
                    // read mVisible.booleanValue()
                    mVisibleBoolean = mVisible.booleanValue();
                }


                // read mVisible.booleanValue() ? View.VISIBLE : View.GONE
                mVisibleViewVISIBLEViewGONE = ((mVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mVisible.booleanValue() ? View.GONE : View.VISIBLE
                mVisibleViewGONEViewVISIBLE = ((mVisibleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0x18L) != 0) {
                    if(mVisibleBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // Worked example: after only setTitle the flags are 0x1, so 0x11 matches and the title is
        // written, while 0x12, 0x18 and 0x14 miss and the caption, visibility and image keep their
        // current state; after invalidateAll, 0x10 makes all four checks match.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, mCaption);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.iconImage.setVisibility(mVisibleViewGONEViewVISIBLE);
            this.overlayImage.setVisibility(mVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.iconImage.setImageResource(mImageResIdViewBackgroundRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1 and the everything bit, so work
            // stays pending until executeBindings clears the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x10 alone is enough: every check in executeBindings
            // includes that bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids match those each setter passes to notifyPropertyChanged; a value of the wrong type
        // throws ClassCastException from the cast, null passes through, and an unknown id returns
        // false without changing anything.
        if (12 == variableId) {
            setVisible((Boolean) variable);
        } else if (27 == variableId) {
            setTitle((String) variable);
        } else if (29 == variableId) {
            setImageResId((Integer) variable);
        } else if (30 == variableId) {
            setCaption((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
