/*
 * Binds the page layout. The constructor finds the root and the page ImageView, registers itself
 * on the root and marks itself dirty. executeBindings only clears that mark, because nothing in
 * the layout is bound to data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class PageBindingImpl extends PageBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image takes slot 1. Slot 0 is the ConstraintLayout root, which mapBindings finds
        // through its layout tag rather than through this table.
        sViewsWithIds.put(com.galritec.R.id.page_image, 1);
    }
    public long mDirtyFlags = -1L;

    public PageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root at 0 and the page image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the single dirty bit. requestRebind schedules executeBindings, which
                // resets it.
                mDirtyFlags = 0x1L;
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
