/*
 * Binds a layout with a toolbar and a recycler view under a root ConstraintLayout and accepts no
 * variables. executeBindings only clears the single pending bit that the constructor and
 * invalidateAll set.
 */
package app.databinding.screen;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class ListToolbarBinding extends ListToolbarBindingBase  {

    /**
     * The toolbar and recycler view are located by id into slots 1 and 2, and slot 0 holds the
     * root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.recycler_view, 2);
    }
    // 0x1 marks the initial binding as pending
    public long dirtyFlags = -1L;
    public ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private ListToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables, so callers can tell
        // that a value was not applied.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
