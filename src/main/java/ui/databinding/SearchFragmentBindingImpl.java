/*
 * Concrete search screen binding. The constructor maps 17 slots (the root in 0, the included
 * network-state binding in 1 and views with ids in 2 to 16), registers the included binding as
 * contained, and schedules a first bind. dirtyFlags uses 0x1 for a change reported by the included
 * binding, 0x4 for viewModel and 0x8 for a full invalidate. executeBindings pushes the loading
 * flag and viewModel into the included binding and then runs its bindings. Invalidation, pending
 * checks and the lifecycle owner are forwarded to the included binding so that both stay in step.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galritec.R;

import app.common.RewardedAdSource;
import databinding.progress.ProgressBindingBase;

public final class SearchFragmentBindingImpl extends SearchFragmentBinding {
  /**
   * Sized to the same 17 slots that the constructor asks mapBindings to fill.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // view_network_state is included under the root at index 0, and its binding lands in slot 1,
    // which the constructor casts to ProgressBindingBase.
    sIncludes.setIncludes(0, new String[] {"view_network_state"}, new int[] {1}, new int[] {R.layout.view_network_state});

    sViewsWithIds.put(R.id.frameLayout, 2);
    sViewsWithIds.put(R.id.tag_name, 3);
    sViewsWithIds.put(R.id.search_view, 4);
    sViewsWithIds.put(R.id.backArrow, 5);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
    sViewsWithIds.put(R.id.scroll_view, 7);
    sViewsWithIds.put(R.id.constraint, 8);
    sViewsWithIds.put(R.id.tags, 9);
    sViewsWithIds.put(R.id.flowLayout, 10);
    sViewsWithIds.put(R.id.titles, 11);
    sViewsWithIds.put(R.id.recyclerView, 12);
    sViewsWithIds.put(R.id.keyword_list_count_text, 13);
    sViewsWithIds.put(R.id.search_word_recyclerView, 14);
    sViewsWithIds.put(R.id.search_tag_recyclerView, 15);
    sViewsWithIds.put(R.id.no_match_text, 16);
  }
  public long dirtyFlags = -1L;

  public SearchFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  // Maps the layout's views once and hands them to the base constructor.
  private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor order, not slot order: slot 5 (backArrow) comes first,
    // and slot 0, the root ConstraintLayout, becomes rootLayout.
    super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[8], (Flow) bindings[10], (FrameLayout) bindings[2], (ProgressBindingBase) bindings[1], (TextView) bindings[13], (ConstraintLayout) bindings[0], (TextView) bindings[16], (RecyclerView) bindings[12], (RecyclerView) bindings[15], (SearchView) bindings[4], (RecyclerView) bindings[14], (SwipeRefreshLayout) bindings[6], (TextView) bindings[3]);
    // Slots 7, 9 and 11 have no base class field and are only cast here.
    NestedScrollView scrollView = (NestedScrollView) bindings[7];
    TextView tags = (TextView) bindings[9];
    TextView titles = (TextView) bindings[11];
    // Marks networkState as contained by this binding, so that its rebind requests are handled
    // through this one.
    setContainedBinding(this.networkState);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    // Invalidating the included binding as well means a full refresh also rebinds the
    // network-state views.
    this.networkState.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding keeps this method true even when this binding's own
    // flags are 0.
    if (networkState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // localFieldId 0 is the single observed slot reserved in the base constructor.
        return onChangeNetworkState((ProgressBindingBase) object, fieldId);
    }
    return false;
  }

  private boolean onChangeNetworkState(ProgressBindingBase NetworkState, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; any other field id returns false, so no rebind
    // is requested for it.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding ties the included binding's lifecycle-aware observations to the same owner.
    this.networkState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(RewardedAdSource viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x4 is one of the two bits that executeBindings tests with mask 0xc.
        dirtyFlags |= 0x4L;
    }
    // 25 is the same id that setVariable accepts for viewModel.
    notifyPropertyChanged(25);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.common.RewardedAdSource viewModel = this.viewModel;
    // The loading flag is forced to true only on a full invalidate (bit 0x8); setViewModel alone
    // leaves it as it was.
    if ((dirtyFlags & 0x8L) != 0) {
          this.networkState.setIsLoading(true);
    }
    // Mask 0xc covers 0x4 and 0x8, so flags of 0x4 after setViewModel or 0x8 after invalidateAll
    // both pass viewModel on, while 0x1 alone does not.
    if ((dirtyFlags & 0xcL) != 0) {
          this.networkState.setViewModel(viewModel);
    }
    // Runs the included binding's pending work now, whichever bits were set.
    executeBindingsOn(this.networkState);
  }

	@Override
	public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		boolean variableSet = true;
		if (25 == variableId) {
			setViewModel((app.common.RewardedAdSource) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
