/*
 * Binds a ticket layout of an image, a frame and several text views without any variables. It only
 * locates the views and exposes them through the base class. The dirty bit is raised by
 * invalidateAll and cleared by executeBindings, so hasPendingBindings turns false after the first
 * pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

public final class TicketBinding extends TicketBindingBase {

    /**
     * Places the eight id-named views in slots 1 to 8. Slot 0 is the ConstraintLayout, whose tag
     * the constructor clears without keeping the view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ticket_recovery_frame, 1);
        VIEW_IDS.put(R.id.new_text, 2);
        VIEW_IDS.put(R.id.ticket_image, 3);
        VIEW_IDS.put(R.id.in_text, 4);
        VIEW_IDS.put(R.id.hour_text, 5);
        VIEW_IDS.put(R.id.hr_text, 6);
        VIEW_IDS.put(R.id.minutes_text, 7);
        VIEW_IDS.put(R.id.min_text, 8);
    }

    public long dirtyFlags = -1;

    public TicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private TicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // hour_text in slot 5 becomes hourText, min_text in slot 8 becomes minUnitText, and
        // ticket_recovery_frame in slot 1 becomes selreMexFrame.
        super(bindingComponent, root, (TextView) bindings[5] ,
        (TextView) bindings[6],
        (TextView) bindings[4],
        (TextView) bindings[8],
        (TextView) bindings[7],
        (TextView) bindings[2],
        (ImageView) bindings[3],
        (FrameLayout) bindings[1]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void executeBindings() {
        // There is nothing to bind, so clearing the bit is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
