/*
 * Binds one nullable String into a TextView inside a ConstraintLayout. setText stores the value,
 * sets bit 1 and schedules a rebind. invalidateAll sets bit 2. executeBindings copies the text
 * into the view when either bit is set.
 */
package databinding.progress;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class StringTextBinding extends StringBindingBase {

    @NonNull
    public final TextView textView;

    public long dirtyFlags = -1;

    public StringTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the ConstraintLayout, whose tag is cleared without keeping the view, and
        // 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private StringTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);

        ((ConstraintLayout) bindings[0]).setTag(null);

        textView = (TextView) bindings[1];

        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces the first pass to write the text, so the view shows the stored value
            // (null at first) even if setText is never called.
            dirtyFlags = 2;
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
    public final void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Notifies with id 6, the same id setVariable routes to setText.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the text id that setText notifies.
        if (6 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is never a field change to
        // turn into a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits together, so a setText that runs during this pass marks bit 1
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;

        if ((dirtyFlags & 3) != 0) {
            // The adapter skips the call when the view already shows the same text.
            TextViewBindingAdapter.setText(textView, text);
        }
    }
}
