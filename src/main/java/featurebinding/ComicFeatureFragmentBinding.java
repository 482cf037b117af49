/*
 * Concrete data binding for the feature screen. It fills the list and the included network-state
 * binding from the three-slot mapBindings array. setViewModel, or setVariable with id 37, stores
 * the model, sets bit 0 and asks for a rebind. executeBindings passes the model on to the include
 * and runs the include's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cover the include as well, so the two bindings stay in step.
 */
package featurebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;

import databinding.progress.ProgressBindingBase;

import com.galritec.ui.comic.feature.ComicFeatureViewModel;


/**
 * Slots: 0 the root, 1 the included view_network_state, 2 the list (#recycler).
 */
public class ComicFeatureFragmentBinding extends FragmentComicFeatureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // IncludedLayouts(3) sizes the table to the three slots. setIncludes records that the include
    // sits inside slot 0, so mapBindings puts the include's binding object, not a plain view, at
    // index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"view_network_state"}, new int[] {1},
        new int[] {R.layout.view_network_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 2);
  }

  // bit 0: viewModel, bit 1: full rebind
  private long mDirtyFlags = -1;

  public ComicFeatureFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComicFeatureFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ProgressBindingBase) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // Registering the include as a contained binding means its rebinds are driven from this
    // binding.
    setContainedBinding(this.networkState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // The include is invalidated as well, so a full rebind also redraws the network state.
    networkState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts too, so this stays true until both bindings are done.
    return networkState.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (37 == variableId) {
      setViewModel((ComicFeatureViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ComicFeatureViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so any LiveData it observes follows this fragment's
    // lifecycle.
    networkState.setLifecycleOwner(lifecycleOwner);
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
    ComicFeatureViewModel viewModel = mViewModel;
    // Mask 3 passes on a new model or a full rebind; mask 2 only on a full rebind. The first bind
    // (flags 2) hands over the model and marks the include loading. A later setViewModel (flags 1)
    // only hands over the model and leaves the loading flag as it was.
    if ((dirtyFlags & 3L) != 0) {
      networkState.setViewModel(viewModel);
    }
    if ((dirtyFlags & 2L) != 0) {
      networkState.setIsLoading(Boolean.TRUE);
    }
    // The include's pending bindings run now, in the same pass, so it shows what was just set.
    executeBindingsOn(networkState);
  }
}
