/*
 * Binds the views of a bookshelf list item without binding any data. The static table maps six
 * view ids to slots 1 to 6 of the array that ViewDataBinding.mapBindings fills, with slot 0
 * holding the root ConstraintLayout. The private constructor casts those slots into the base
 * class's fields. With no variables, the dirty flag only records that a pass is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.binding.list;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class BookshelfItemBinding extends BookshelfItemBindingBase {
    public long dirtyFlags;
    /**
     * Values are slot indexes, and the constructor's casts rely on them, so changing one means
     * changing the matching cast.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.galritec.R.id.checkbox, 1);
        viewIds.put(com.galritec.R.id.frame, 2);
        viewIds.put(com.galritec.R.id.bookshelf_read_image, 3);
        viewIds.put(com.galritec.R.id.title_text, 4);
        viewIds.put(com.galritec.R.id.author_text, 5);
        viewIds.put(com.galritec.R.id.divider, 6);
    }

    public BookshelfItemBinding(DataBindingComponent component, @NonNull View root) {
        // The size 7 covers the root in slot 0 plus the six mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIds));
    }

    // Maps the layout views once and passes them on to the base constructor
    private BookshelfItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: author 5, image 3,
        // checkbox 1, divider 6, frame 2, title 4.
        super(component, root, (TextView) bindings[5], (ImageView) bindings[3],
                (CheckBox) bindings[1],
                (View) bindings[6],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[4]);
        // Starts fully dirty until invalidateAll() sets the single flag.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.galritec.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
