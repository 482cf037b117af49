/*
 * Binds a layout whose only bound view is a single TextView, stored as titleText. There are no
 * variables, so a bind pass has nothing to set. invalidateAll and executeBindings only raise and
 * clear the one dirty bit that hasPendingBindings reports.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

public final class TextViewBinding extends TextViewBindingBase {

    public long dirtyFlags = -1;

    public TextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot with no id map, and slot 0 is the TextView.
        super(bindingComponent, root, (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]
        );

        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the bit is the whole bind. Without it, hasPendingBindings would stay true after
        // every pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
