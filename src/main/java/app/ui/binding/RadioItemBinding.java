/*
 * Binds a String to a TextView and a Boolean to a RadioButton. The setters record their value, set
 * a dirty bit under the lock and request a rebind. executeBindings applies only what changed,
 * writing the text first and then the checked state. Bit 0x1 is checked, 0x2 is text and 0x4 means
 * all inputs are stale.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RadioItemBinding extends RadioButtonBinding {
  // views
  @NonNull
  public final TextView textView;

  // state
  public long dirtyFlags = -1;
  public RadioItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
    // The three mapped views are the root ConstraintLayout at index 0, the TextView at 1 and the
    // RadioButton at 2.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
  }

  private RadioItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view
        , (RadioButton) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.textView = (TextView) bindings[1] ;
    this.textView.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(view);
    // Sets the flags to 0x4, replacing the initial -1, so the first pass writes both the text and
    // the checked state.
    invalidateAll();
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
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Id 11 goes to setChecked and id 32 to setText; returning false for other ids tells the
    // caller the variable does not belong here.
    if (11 == variableId) {
      setChecked((Boolean) variable);
    } else if (32 == variableId) {
      setText((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void setChecked(Boolean checked) {
    this.mChecked = checked;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }

  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setter that runs while views
        // are being updated marks itself dirty again for the next pass.
        this.dirtyFlags = 0;
    }
    Boolean checked = mChecked;
    String text = mText;
    boolean wViewmodelGetCheckedD = false;
    long dirtySum0 = 0;
    // 0x5 is set when checked changed or after a full invalidate. With flags 0x1 (only setChecked)
    // this is nonzero, while the 0x6 test for the text gives 0, so the text view is left alone. A
    // null Boolean unboxes to false.
    dirtySum0 = (dirtyFlags & 0x5L);
    if (dirtySum0 != 0) {
        wViewmodelGetCheckedD = safeUnbox(checked);
    }

    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.textView, text);
    }
    if (dirtySum0 != 0) {
        // only touch the radio button when its state actually changes
        CompoundButton button = this.radioButton;
        if (button.isChecked() != wViewmodelGetCheckedD) {
            button.setChecked(wViewmodelGetCheckedD);
        }
    }
  }
}
