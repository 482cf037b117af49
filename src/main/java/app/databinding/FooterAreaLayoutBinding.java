/*
 * Exposes the detail footer's read button through a binding with no variables: the constructor
 * maps two slots, root and button, and the flag cycle only clears itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/** Binding of footer_area_layout: no variables, one view by id. */
public final class FooterAreaLayoutBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The read button fills slot 1; slot 0 is the untyped root.
    sViewsWithIds.put(R.id.read_button, 1);
  }

  @NonNull public final com.google.android.material.button.MaterialButton readButton;
  public long mDirtyFlags = -1L;

  public FooterAreaLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the one id listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FooterAreaLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Cast to MaterialButton; a layout with another view type at that id throws ClassCastException
    // here.
    this.readButton = (com.google.android.material.button.MaterialButton) bindings[1];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id returns false, because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so the pass just resets the flags.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
