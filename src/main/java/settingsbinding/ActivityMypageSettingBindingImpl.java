/*
 * Wires the activity_mypage_setting toolbar to an activity. setActivity stores the activity and
 * marks bit 0x1, and invalidateAll marks bit 0x2. The next executeBindings pass, scheduled by
 * requestRebind, makes the toolbar's navigation button finish that activity. Either bit leads to
 * the same work, so any pending change reapplies the listener.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galritec.R;

/**
 * The activity_mypage_setting binding: views found by id (slot 0 is the root).
 */
public class ActivityMypageSettingBindingImpl extends ActivityMypageSettingBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  private long mDirtyFlags = -1;

  public ActivityMypageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // bindings[1] is the toolbar, as mapped in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityMypageSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // This keyed tag lets DataBindingUtil find this binding from the root view.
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
    // Only variable id 1 is known; every other id returns false.
    if (1 == variableId) {
      setActivity((android.app.Activity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable android.app.Activity activity) {
    this.mActivity = activity;
    // The bit is set under the same lock executeBindings uses, so a change made during a pass is
    // kept for the next one.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
    android.app.Activity activity = mActivity;
    if (dirtyFlags != 0) {
      // With no activity set, the toolbar keeps whatever navigation listener it already had.
      if (activity != null) {
        final android.app.Activity target = activity;
        toolbar.setNavigationOnClickListener(v -> target.finish());
      }
    }
  }
}
