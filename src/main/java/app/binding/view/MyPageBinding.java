/*
 * Binds a page made of a LinearLayout root in slot 0 and the RecyclerView mypage_recycler_view in
 * slot 1, with no data variables. The dirty flag marks a pending pass only: invalidateAll sets it
 * to 1 and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it.
 */
package app.binding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class MyPageBinding extends MyPageBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.galritec.R.id.mypage_recycler_view, 1);
    }

    public MyPageBinding(DataBindingComponent component, @NonNull View root) {
        // Two slots: the root and the one mapped RecyclerView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
    }

    // Maps the layout views once and passes them on to the base constructor
    private MyPageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[1]);
        // Starts at -1, so the binding reads as dirty until invalidateAll sets it to 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused with false, since there is nothing to set.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
