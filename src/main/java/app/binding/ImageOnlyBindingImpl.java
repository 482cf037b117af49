/*
 * Binds a layout whose root is the ImageView itself, with no variables or expressions. Binding
 * work is only flag bookkeeping: invalidateAll sets bit 1 and requests a rebind, and
 * hasPendingBindings reports that bit. executeBindings then clears the bit without touching the
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.galritec.R;

public final class ImageOnlyBindingImpl extends ImageOnlyBinding  {



    public long dirtyFlags = -1L;

    public ImageOnlyBindingImpl(androidx.databinding.DataBindingComponent componentBinding, @NonNull View v) {
        // One slot: slot 0 is the root, which is the image view itself.
        super(componentBinding, v, (ImageView) mapBindings(componentBinding, v, 1, null, null)[0]);
        this.imageView.setTag(null);

        v.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the only bit, so hasPendingBindings stays true until the scheduled pass clears
            // it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
