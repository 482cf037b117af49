/*
 * Binds one NoticeUiModel to a settings row. setItem stores the item, sets the item bit and
 * requests a rebind. executeBindings takes and clears the flags under the lock, reads the item's
 * title, description and checked state, and writes them to the label, the switch text and the
 * switch's checked state. invalidateAll sets the everything bit, which the same mask also covers.
 */
package app.databinding.screen;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import app.notice.ui.NoticeUiModel;

public final class SettingSwitchBinding extends SettingSwitchBindingBase  {

    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // The switch container is found by id into slot 3, so it is the one bound view whose tag
        // the constructor does not reset.
        sViewIds.put(R.id.switch_layout, 3);
    }
    // dirty bits: 0x1 item, 0x2 everything
    public long dirtyFlags = -1L;
    public SettingSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private SettingSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Switch) bindings[1]
            );
        this.labelText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.toggleSwitch.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only this id is accepted, the same id setItem reports to notifyPropertyChanged; a value
        // that is not a NoticeUiModel throws ClassCastException, and null passes through.
        if (34 == variableId) {
            setItem((NoticeUiModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(@androidx.annotation.Nullable NoticeUiModel Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String mItemSwitchText = null;
        java.lang.String mItemLabel = null;
        NoticeUiModel item = this.mItem;
        boolean itemChecked = false;
        // 0x3 matches both the item bit (0x1) and the everything bit (0x2); a null item leaves the
        // label and switch text null and the checked state false, so the switch is turned off.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isCheck();
                    // read item.switchText
                    mItemSwitchText = item.getDescription();
                    // read item.label
                    mItemLabel = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, mItemLabel);
            // setChecked runs only when the state differs, so a rebind with an unchanged checked
            // value leaves the switch untouched.
            if (this.toggleSwitch.isChecked() != itemChecked) {
                this.toggleSwitch.setChecked(itemChecked);
            }
            // The switch's own text comes from the item's description, while the label shows its
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toggleSwitch, mItemSwitchText);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
