/*
 * A concrete welcome binding that finds its six views by id once, hands them to
 * ActivityWelcomeBinding and registers itself on the root view. It binds no variables, so its
 * dirty-flag cycle only records that a first rebind was requested and clears that when
 * executeBindings runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

/**
 * The activity_welcome binding: views found by id (slot 0 is the root).
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 6 of the bindings array; slot 0 is the root, which is why mapBindings
    // below is asked for 7 slots.
    sViewsWithIds.put(R.id.terms_link, 1);
    sViewsWithIds.put(R.id.privacy_link, 2);
    sViewsWithIds.put(R.id.commercial_link, 3);
    sViewsWithIds.put(R.id.terms_check_box, 4);
    sViewsWithIds.put(R.id.privacy_check_box, 5);
    sViewsWithIds.put(R.id.submit_button, 6);
  }

  /**
   * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0.
   */
  private long mDirtyFlags = -1;

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its field's type, so a view of another class under one of these ids
    // fails here with ClassCastException; 0 local fields means nothing observable is tracked.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.CheckBox) bindings[4], (android.widget.CheckBox) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
    ((View) bindings[0]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets DataBindingUtil.bind return this
    // object again for the same root.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L << 0;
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
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under the lock makes hasPendingBindings false afterwards; no
    // view is set from data.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
