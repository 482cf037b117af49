/*
 * Binds the episode list layout. It locates the layout's views once, hands them to the parent
 * constructor, and keeps only a dirty-flag word, because nothing in the layout is bound to
 * variables or expressions. Rebinding just clears those flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class EpisodeListBindingImpl extends EpisodeListBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array built
     * in the constructor needs seven entries.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galritec.R.id.toolbar, 1);
        sViewsWithIds.put(com.galritec.R.id.toolbar_title, 2);
        sViewsWithIds.put(com.galritec.R.id.fixed_header, 3);
        sViewsWithIds.put(com.galritec.R.id.all_story_label, 4);
        sViewsWithIds.put(com.galritec.R.id.sort_text, 5);
        sViewsWithIds.put(com.galritec.R.id.episode_recycler_view, 6);
    }
    public long mDirtyFlags = -1L;

    public EpisodeListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private EpisodeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout-assigned tag that mapBindings used to find the root. The root view
        // then carries this binding under the dataBinding key, so the binding can be looked up
        // from the view.
        this.rootLayout.setTag(null);
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag. Any non-zero value makes hasPendingBindings report
                // true until executeBindings resets it to 0.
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
            mDirtyFlags = 0;
        }
    }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
