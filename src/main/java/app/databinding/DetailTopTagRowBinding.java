/*
 * Gives typed access to a layout whose root TextView is the tag label; it binds no variables, so
 * its rebind passes change no view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

/** Binding of detail_top_tag_row: the root is the tag's label; no variables. */
public final class DetailTopTagRowBinding extends ViewDataBinding {
  @NonNull public final TextView tagLabel;
  public long mDirtyFlags = -1L;

  public DetailTopTagRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // A single slot is enough: the root is the only view, so no id table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private DetailTopTagRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tagLabel = (TextView) bindings[0];
    // The layout's own tag is removed, and the root then points back to this binding through
    // R.id.dataBinding.
    this.tagLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag; hasPendingBindings reports it until executeBindings sets it to zero.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
