/*
 * Shows one of three parts of a layout depending on the kind of state it holds. Success shows a
 * ConstraintLayout, Error shows a TextView, and Loading shows a progress bar. setState stores the
 * state, sets bit 0x1 and schedules a rebind. invalidateAll sets 0x2. executeBindings reads the
 * state once and passes one visibility flag to each of the three views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;
import com.galritec.ui.comic.common.WatchCmState;

import app.view.ViewExtensionsKt;

public final class WatchCmStatusBinding extends WatchCmStatusBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 4 to 6 come from ids. Of these, only slot 6, available_watch_cm_count_text, is
        // kept, passed as the base class's first TextView.
        VIEW_IDS.put(R.id.guide_line, 4);
        VIEW_IDS.put(R.id.watch_cm_text, 5);
        VIEW_IDS.put(R.id.available_watch_cm_count_text, 6);
    }

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public long dirtyFlags = -1;

    public WatchCmStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private WatchCmStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the ProgressBar. The constructor then keeps slots 0, 1 and 3 as frameLayout,
        // mboundView0 and mboundView1.
        super(bindingComponent, root, (TextView) bindings[6], (ProgressBar) bindings[2]);
        this.frameLayout = (FrameLayout)bindings[0];
        frameLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[1];
        mboundView0.setTag(null);
        this.mboundView1 = (TextView)bindings[3];
        mboundView1.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
    public final void setState(@Nullable com.galritec.ui.comic.common.WatchCmState State) {
        this.watchCmState = State;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with id 31 before the rebind is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galritec.ui.comic.common.WatchCmState State = watchCmState;
        boolean stateIsError = false;
        boolean stateIsSuccess = false;
        boolean stateIsLoading = false;

        // Each flag is set by its own instanceof test. A null state passes none of them, which
        // hides all three views.
        if ((dirtyFlags & 0x3L) != 0) {
        if (State instanceof WatchCmState.Error)
          stateIsError = true;
        if (State instanceof WatchCmState.Success)
          stateIsSuccess = true;
        if (State instanceof WatchCmState.Loading)
          stateIsLoading = true;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a Loading state gives false, false, true: the success layout and error
            // text are hidden and the progress bar is shown.
            ViewExtensionsKt.setVisible(this.mboundView0, stateIsSuccess);
            ViewExtensionsKt.setVisible(this.mboundView1, stateIsError);
            ViewExtensionsKt.setVisible(this.progressBar, stateIsLoading);
        }
    }
}
