/*
 * Concrete binding for the button layout. The constructor maps the single root view, tags the root
 * with this binding and schedules a first rebind. The layout has no variables or observed fields,
 * so executeBindings only clears the pending flag.
 */
package ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galritec.R;

public final class ButtonBindingImpl extends ButtonBinding {
  public long dirtyFlags = -1L;

  public ButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings with a count of 1 fills only slot 0, the root, which here is the button itself.
    super(bindingComponent, root, (MaterialButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.button.setTag(null);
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
        // Stays true from construction until executeBindings resets dirtyFlags to 0.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// This layout has no variables.
		return false;
	}
}
