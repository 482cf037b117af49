/*
 * Binds a single String to a layout whose root is itself a TextView. setText stores the value,
 * marks bit 0x1 under the lock and requests a rebind. executeBindings writes the text when that
 * bit or the full-invalidate bit 0x2 is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextItemBinding extends TextBinding {
  // views
  @NonNull
  public final TextView textView;

  // state
  public long dirtyFlags = -1;
  public TextItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
    // Only one view is mapped, and index 0 is the root TextView itself.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
  }

  private TextItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(view, bindingComponent);
    this.textView = (TextView) bindings[0] ;
    this.textView.setTag(null);
    setRootTag(view);
    // Sets the flags to 0x2 so the first pass writes the text even before setText is called.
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
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only id 32 is handled here; any other id returns false.
    if (32 == variableId) {
      setText((String) variable);
      return true;
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Copying and clearing under the lock keeps a setText that arrives mid-pass from being
        // lost.
        this.dirtyFlags = 0;
    }
    String text = mText;
    // 0x3 matches either a setText (0x1) or a full invalidate (0x2); when set, a null text is
    // passed on to the adapter unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
