/*
 * Binds a layout whose root view is itself a PinchRecyclerView and which has no variables. It
 * tracks only one pending bit, set by the constructor and invalidateAll and cleared by
 * executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class ViewerBinding extends ViewerBindingBase  {

    // 0x1 marks the initial binding as pending
    public long dirtyFlags = -1L;
    public ViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot and no id map: the root is the only bound view, so bindings[0] is the recycler
        // view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.galritec.ui.comic.ixrivio.custom.PinchRecyclerView) bindings[0]
            );
        // Because pageRecycler is the root, this resets the root's plain tag, while the next line
        // stores the binding under the separate R.id.dataBinding key, which that reset leaves
        // intact.
        this.pageRecycler.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // Assigns the single pending bit so hasPendingBindings() stays true until executeBindings() runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
