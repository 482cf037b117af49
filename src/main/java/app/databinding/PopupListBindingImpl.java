/*
 * Binds the help dialog layout. It resolves five views into a bindings array and passes them to
 * the parent constructor in that constructor's parameter order. It tracks only whether a rebind is
 * pending, since no variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class PopupListBindingImpl extends PopupListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers do not follow the parent's parameter order. The constructor casts each slot
        // by number, so any change to an id or slot here must be matched there.
        sViewsWithIds.put(com.galritec.R.id.recycler_view, 1);
        sViewsWithIds.put(com.galritec.R.id.cancel, 2);
        sViewsWithIds.put(com.galritec.R.id.left, 3);
        sViewsWithIds.put(com.galritec.R.id.right, 4);
    }
    public long mDirtyFlags = -1L;

    public PopupListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PopupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the cancel button and slot 1 the list, matching the table above. Slot 0 is the
        // root layout.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[4]
            );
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flags, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
