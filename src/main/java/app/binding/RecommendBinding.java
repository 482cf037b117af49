/*
 * Binds a layout with a title image, a recycler view and a root layout. It has no variables, so
 * its only state is one pending flag: the constructor and invalidateAll set it, and
 * executeBindings clears it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * With no variables, executeBindings() has nothing to apply and only clears the pending flag.
 */
public final class RecommendBinding extends RecommendBindingBase  {

    /**
     * Ids map to slots 1 and 2 of the bindings array, so mapBindings finds the title image and
     * recycler view by id; slot 0 is the root layout.
     */
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.recommend_title_image_view, 1);
        sViewIds.put(R.id.recommend_recycler_view, 2);
    }
    // 0x1 marks the initial binding as pending
    public long dirtyFlags = -1L;
    public RecommendBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private RecommendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        ImageView titleImage = (ImageView) bindings[1];
        // Only the root layout's plain tag is reset; the views found through sViewIds are left as
        // they are.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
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
            // Setting 0x1 lets hasPendingBindings() report pending work until the next executeBindings().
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
