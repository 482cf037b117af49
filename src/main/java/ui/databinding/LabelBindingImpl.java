/*
 * Concrete label binding: it maps the single root TextView, clears its tag, tags the root with
 * this binding and requests a first rebind. With no variables, setVariable rejects every id and
 * executeBindings only resets the dirty flag.
 */
package ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

public final class LabelBindingImpl extends LabelBinding {
  public long dirtyFlags = -1L;

  public LabelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  // Maps the layout's views once and hands them to the base constructor.
  private LabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the root first and the component second, the reverse of the other
    // bindings here.
    super(root, bindingComponent);
    ((TextView) bindings[0]).setTag(null);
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
        // Pending from construction until the first executeBindings resets the flags to 0.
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
