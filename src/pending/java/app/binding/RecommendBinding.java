package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/**
 * With no variables, r() has nothing to apply and only clears the pending flag.
 */
public final class RecommendBinding extends RecommendBindingBase  {

    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Slot 1 holds the title image, which is read but kept in no field.
        sViewIds.put(R.id.recommend_title_image_view, 1);
        sViewIds.put(R.id.recommend_recycler_view, 2);
    }
    // 0x1 marks the initial binding as pending
    public long dirtyFlags = -1L;
    public RecommendBinding(androidx.databinding.c_2 bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots are collected; 0 is the root, 1 the title image, 2 the list.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 3, null, sViewIds));
    }
    private RecommendBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Looked up only as a local, so nothing outside this constructor can reach it.
        ImageView titleImage = (ImageView) bindings[1];
        this.rootLayout.setTag(null);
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
            // Clearing is enough since no view depends on bound data.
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
            // Setting 0x1 lets v() report pending work until the next r().
            dirtyFlags = 0x1L;
        }
        C();
    }

}
