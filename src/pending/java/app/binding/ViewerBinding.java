package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * No variables, so rebinding only resets the pending flag.
 */
public final class ViewerBinding extends ViewerBindingBase  {

    // 0x1 marks the initial binding as pending
    public long dirtyFlags = -1L;
    public ViewerBinding(androidx.databinding.c_2 bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot and no extra id map, since the list is also the root view.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 1, null, null));
    }
    private ViewerBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.galritec.ui.comic.ixrivio.custom.PinchRecyclerView) bindings[0]
            );
        // The list is the root, so this clears the root's layout tag.
        this.pageRecycler.setTag(null);
        // Tags the root with this binding so it can be found later.
        root.setTag(R.id.dataBinding, this);
        x();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void r() {
        synchronized(this) {
            // Clearing marks the initial bind done; no view is touched.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean v() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized(this) {
            // Assigns the single pending bit so v() stays true until r() runs.
            dirtyFlags = 0x1L;
        }
        C();
    }

}
