/*
 * Shows userCodeId in the user code text view. setUserCodeId stores the id and marks bit 0x1, and
 * invalidateAll marks bit 0x2. The executeBindings pass that requestRebind schedules writes the
 * current id into the view on either bit.
 */
package vf;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

/**
 * The fragment_mypage_usercode binding: views found by id (slot 0 is the root).
 */
public class FragmentMypageUsercodeBindingImpl extends FragmentMypageUsercodeBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.user_code_text, 2);
  }

  private long mDirtyFlags = -1;

  public FragmentMypageUsercodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the root, 1 the toolbar, 2 the user code text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentMypageUsercodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (android.widget.TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L << 1;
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
    // Only id 40 is known; a value that isn't a String fails the cast.
    if (40 == variableId) {
      setUserCodeId((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUserCodeId(@Nullable String userCodeId) {
    this.mUserCodeId = userCodeId;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Lets anything observing this binding see the new id.
    notifyPropertyChanged(40);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after construction the flags are 2, and setUserCodeId makes them 3. The pass reads
    // 3, resets the flags to 0 and writes that id into the view. A null id leaves the text empty.
    String userCodeId = mUserCodeId;
    if (dirtyFlags != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(userCodeText, userCodeId);
    }
  }
}
