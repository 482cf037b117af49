/*
 * Binds a list screen whose included network-state layout has its own nested binding. mapBindings
 * fills five slots: 0 the SwipeRefreshLayout root, 1 a ConstraintLayout, 2 the RecyclerView, 3 the
 * included binding, 4 the no-data text. invalidateAll sets bit 2 here and also invalidates the
 * included binding. executeBindings then applies fixed size and the primary color scheme, and it
 * runs the included binding on every pass. Pending state and the lifecycle owner are passed
 * through to the included binding too.
 */
package app.binding.list;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.ViewExtensionsKt;
import databinding.progress.ProgressBindingBase;

public final class ListBinding extends ListBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(
                5
        );
        String[] layoutNames = new String[]{"view_network_state"};
        int[] includeIndexes = new int[]{3};
        int[] layoutIds = new int[]{com.galritec.R.layout.view_network_state};
        // The include sits inside the view at slot 1, and its binding lands in slot 3.
        includes.setIncludes(1, layoutNames, includeIndexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        // Only no_data_text is mapped by id; its slot 4 becomes the noDataText argument.
        viewsWithIds.put(com.galritec.R.id.no_data_text, 4);
    }

    public long dirtyFlags;
    public final ProgressBindingBase includedBinding;

    public ListBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewsWithIds));
    }

    // Maps the layout views once and passes them on to the base constructor
    private ListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[4],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.includedBinding = (ProgressBindingBase) bindings[3];
        // setContainedBinding runs only when the included binding was found.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are copied and reset under the lock, so an invalidation arriving during
            // the pass leaves a nonzero value for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Stays 0 unless bit 2 is set: after invalidateAll dirtyFlags is 2, and 2 & 2 is nonzero,
        // so it becomes colorPrimary.
        int colorAttr = 0;
        if ((dirtyFlags & 2) != 0L) {
            colorAttr = com.galritec.R.attr.colorPrimary;
        }
        // Bit 2 is set only by invalidateAll(), so fixed size and colors are applied on the initial or
        // invalidated pass.
        if ((dirtyFlags & 2) != 0L) {
            recyclerView.setHasFixedSize(true);
            ViewExtensionsKt.applyColorScheme(swipeRefresh, colorAttr);
        }
        // Runs whether or not this binding's own flags were set.
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending if either this binding or the included one is dirty.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        includedBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void runBindings() {
    }
}
