/*
 * Binds a coin purchase view with no data variables. mapBindings fills four slots: 0 the
 * FrameLayout root, 1 coin_label, 2 coin_text, 3 purchase_button. coin_text becomes the base's
 * labelText and purchase_button its actionButton. The dirty flag only marks a pending pass:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it.
 */
package app.binding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class CoinPurchaseBinding extends ButtonBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.galritec.R.id.coin_label, 1);
        viewIds.put(com.galritec.R.id.coin_text, 2);
        viewIds.put(com.galritec.R.id.purchase_button, 3);
    }

    /**
     * The root container from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    public final FrameLayout frameLayout;

    public CoinPurchaseBinding(DataBindingComponent component, @NonNull View root) {
        // Size 4 is the root in slot 0 plus the three mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
    }

    // Maps the layout views once and passes them on to the base constructor
    private CoinPurchaseBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base order is root, label, button, component, so the component is passed last.
        super(root, (TextView) bindings[2],
                (MaterialButton) bindings[3], component);
        TextView coinLabel = (TextView) bindings[1];
        this.dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
