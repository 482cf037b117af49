/*
 * Binds the profile screen: a toolbar, a RecyclerView and a FrameLayout that holds an included
 * network-state layout with its own binding. The view model set here is forwarded to that included
 * binding. Invalidation, pending-binding checks and the lifecycle owner are also passed down, so
 * both bindings refresh together. Bit 0x1 means the view model changed and 0x2 means everything is
 * stale.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.galritec.R;

import app.mypage.profile.MyPageProfileViewModel;
import databinding.progress.ProgressBindingBase;

public final class ProfileFragmentBinding extends ToolbarListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The FrameLayout at index 1 includes view_network_state, whose binding fills slot 2 of the
    // five-slot array; the toolbar and the recycler are found by id and go into slots 3 and 4.
    sIncludes.setIncludes(1, new String[]{"view_network_state"}, new int[]{2}, new int[]{R.layout.view_network_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.profile_recycler, 4);
  }

  // views
  @NonNull
  public final FrameLayout networkContainer;
  public final ProgressBindingBase networkState;

  // state
  public long dirtyFlags = -1;
  public ProfileFragmentBinding(DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private ProfileFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view
        , (RecyclerView) bindings[4]
        , (MaterialToolbar) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    this.networkContainer = (FrameLayout) bindings[1] ;
    this.networkContainer.setTag(null);
    this.networkState = (ProgressBindingBase) bindings[2];
    // Makes the included binding a child of this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.networkState);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included binding uses the same lifecycle owner as this one.
    this.networkState.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The child's pending work also counts, since executeBindings runs it from here.
    if (networkState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
    }
    // Invalidating the child as well makes a full refresh redo both layouts.
    networkState.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Id 37 is the only variable accepted; it must be a MyPageProfileViewModel or the cast fails.
    if (37 == variableId) {
      setViewModel((MyPageProfileViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void setViewModel(MyPageProfileViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 1;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    MyPageProfileViewModel viewModel = mViewModel;
    long dirtySum0 = 0;
    dirtySum0 = (dirtyFlags & 0x3L);
    if ((dirtyFlags & 0x2L) != 0) {
        // Only a full invalidate, such as the first bind, sets loading to true. A later
        // setViewModel alone leaves the flags at 0x1, so this is skipped and only the view model
        // is forwarded below.
        this.networkState.setIsLoading(true);
    }
    if (dirtySum0 != 0) {
        this.networkState.setViewModel(viewModel);
    }
    // Runs the included binding's pending updates now, in the same pass as this one.
    executeBindingsOn(this.networkState);
  }
}
