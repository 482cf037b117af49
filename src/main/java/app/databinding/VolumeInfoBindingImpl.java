/*
 * Binds the volume info dialog. It finds the views by id into a twelve-slot array, passes nine of
 * them to the parent constructor and registers itself on the root. With no variables or
 * expressions, its rebind cycle only sets and clears a single dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class VolumeInfoBindingImpl extends VolumeInfoBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galritec.R.id.volume_image, 1);
        sViewsWithIds.put(com.galritec.R.id.title_text_view, 2);
        sViewsWithIds.put(com.galritec.R.id.border_1, 3);
        // The label views in slots 4, 6 and 10 are found but not passed to the parent, so no field
        // refers to them.
        sViewsWithIds.put(com.galritec.R.id.author_label, 4);
        sViewsWithIds.put(com.galritec.R.id.author_text, 5);
        sViewsWithIds.put(com.galritec.R.id.publisher_label, 6);
        sViewsWithIds.put(com.galritec.R.id.publisher_text, 7);
        sViewsWithIds.put(com.galritec.R.id.tags_area, 8);
        sViewsWithIds.put(com.galritec.R.id.border_2, 9);
        sViewsWithIds.put(com.galritec.R.id.description, 10);
        sViewsWithIds.put(com.galritec.R.id.description_text, 11);
    }
    public long mDirtyFlags = -1L;

    public VolumeInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are needed: the root at 0 and the eleven ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private VolumeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, authorText
        // comes from slot 5 and volumeImage from slot 1.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Removes the tag that mapBindings used to locate the root, then stores this binding on
        // the root view.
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
            // There is nothing to evaluate, so executing only marks the binding clean for
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
