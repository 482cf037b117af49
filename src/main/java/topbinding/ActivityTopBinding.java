/*
 * Binds activity_top. bind checks the root's layout tag. The constructor maps the pager and the
 * bottom navigation by id, clears that tag and registers the binding on the root. With nothing to
 * bind, setVariable declines every id and executeBindings only resets the flag that invalidateAll
 * set.
 */
package topbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galritec.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of activity_top: the page pager and the bottom navigation. The layout binds no
 * variables, so executeBindings has nothing to set.
 */
public class ActivityTopBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.bottom_navigation_view, 2);
  }

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 the pager, 2 the bottom navigation.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bottomNavigationView = (BottomNavigationView) bindings[2];
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Once this plain tag is cleared, calling bind on the same view again fails its tag check.
    this.mboundView0.setTag(null);
    this.viewPager = (ViewPager2) bindings[1];
    // This keyed tag is separate from the cleared plain tag; DataBindingUtil finds this binding
    // through it.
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

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, then checks and binds the new view.
    return bind(inflater.inflate(R.layout.activity_top, null, false), component);
  }

  @NonNull
  public static ActivityTopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Only a freshly inflated activity_top root still carries this tag. Any other view, or one
    // already bound, throws.
    if (!"layout/activity_top_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTopBinding(component, view);
  }
}
