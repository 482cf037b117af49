/*
 * Binds a layout whose root ConstraintLayout holds a text view and a close image. It has no
 * variables, so its only work is to write null text into the text view on each full refresh. The
 * constructor maps the three views into slots, tags the root with this binding and calls
 * invalidateAll. That sets flag bit 2 and schedules executeBindings to consume it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galritec.R;

public final class CloseButtonBindingImpl extends SingleTextBinding  {



    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The close image is found by view id and placed in slot 2. Slots 0 and 1 (root and text
        // view) come from layout tags, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.closeButton, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the single bit
     * 2.
     */
    public long dirtyFlags = -1L;

    public CloseButtonBindingImpl(androidx.databinding.DataBindingComponent componentBinding, @NonNull View v) {
        this(componentBinding, v, mapBindings(componentBinding, v, 3, null, sViewsWithIds));
    }

    private CloseButtonBindingImpl(androidx.databinding.DataBindingComponent componentBinding, View v, Object[] _binds) {
        super(componentBinding, v, (TextView) _binds[1]);
        ImageView closeButton = (ImageView) _binds[2];
        this.textView.setTag(null);
        ((ConstraintLayout) _binds[0]).setTag(null);

        v.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long diff0 = 0;

        // Mask 3 covers bits 1 and 2, and within this class only bit 2 is set (by invalidateAll).
        // A pass after invalidateAll therefore resets the text to null, and a pass without it
        // changes nothing.
        diff0 = (dirtyFlags & 3);
        if (diff0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, null);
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
            dirtyFlags = 2L;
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
