/*
 * Binds the announcement list screen to its view model. It shows or hides an included empty view,
 * passes the network state to an included progress view, drives the refresh spinner, and sets up
 * the list and pull-to-refresh on the first bind. Dirty bits record what changed: 0x1 the
 * empty-state LiveData, 0x2 the loading LiveData, 0x4 a new view model and 0x8 a full
 * invalidation. executeBindings applies only the parts whose bits are set, then runs both included
 * bindings.
 */
package mypagebinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galritec.R;
import com.galritec.ui.mypage.announce.MyPageAnnounceViewModel;

import callback.RecyclerBindingCallback;
import callback.RefreshHandler;
import app.common.RewardedAdSource;
import databinding.progress.ProgressBindingBase;
import databinding.progress.StringBindingBase;
import ui.pagination.LoadMoreHelper;
import app.view.ViewExtensionsKt;

public final class AnnounceBinding extends AnnounceBaseBinding
    implements RecyclerBindingCallback.Callback, RefreshHandler.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Six mapped slots; the two included layouts land in slots 4 and 5, which the constructor
    // casts to the empty view and network state bindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    String[] includeLayout = {
        "view_empty"
        ,
        "view_network_state"
    };
    sIncludes.setIncludes(2, includeLayout, new int[]{4,5}, new int[]{R.layout.view_empty, R.layout.view_network_state});
  }

  public long dirtyFlags = -1L;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout networkStateContainer;

  public final StringBindingBase emptyView;

  public final ProgressBindingBase networkStateView;

  public final RecyclerBindingCallback recyclerBindingCallback;

  public final RefreshHandler refreshListener;

  public AnnounceBinding(DataBindingComponent bindingComponent, @NonNull final View view) {
    // Passes no id map, so the slots come only from binding tags and the include table.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, null));
  }

  private AnnounceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view
        , (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[1]);
    this.emptyContainer = (FrameLayout) bindings[0];
    this.emptyContainer.setTag(null);
    this.networkStateContainer = (FrameLayout) bindings[2];
    this.networkStateContainer.setTag(null);
    this.emptyView = (StringBindingBase) bindings[4];
    if (this.emptyView != null) {
      setContainedBinding(this.emptyView);
    }

    this.networkStateView = (ProgressBindingBase) bindings[5];
    if (this.networkStateView != null) {
      setContainedBinding(this.networkStateView);
    }

    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Both listeners are created once and given to the views on the initial bind; they call back
    // into this binding, which implements their listener interfaces.
    this.recyclerBindingCallback = new RecyclerBindingCallback(this);
    this.refreshListener = new RefreshHandler(this);
    invalidateAll();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // The local field id is the slot passed to updateLiveDataRegistration: 0 for the empty-state
    // LiveData, 1 for the loading LiveData. Any other id returns false.
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelHasItems((LiveData<Boolean>) obj, fieldId);
      case 1 :
        return onChangeViewModelLoadingState((LiveData<Boolean>) obj, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHasItems(LiveData<Boolean> ViewModel, int fieldId) {
    // A fieldId of 0 means the LiveData value itself changed; the bit makes the next
    // executeBindings recompute the empty view's visibility.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(LiveData<Boolean> ViewModel, int fieldId) {
    // Sets bit 0x2, which only the spinner branch reads.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.emptyView.setLifecycleOwner(lifecycleOwner);
    this.networkStateView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(MyPageAnnounceViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 falls inside masks 0xd, 0xe and 0xc, so a new view model refreshes visibility,
      // spinner and network state together.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final MyPageAnnounceViewModel viewModel = this.viewModel;
    // Bit 0x8 is set only by invalidateAll, so the one-time setup below runs after construction or
    // a full invalidation, not on later value changes.
    final long initialBind = 0x8L & dirtyFlags;
    final int colorPrimaryAttributeResourceId = initialBind != 0 ? R.attr.colorPrimary : 0;
    boolean sFalseViewModelLoadingState = false;
    boolean viewModelHasItemsGetValue_ = false;

    if ((dirtyFlags & 0xfL) != 0) {
      // Re-registering slot 0 moves the observer to the current view model's LiveData. With no
      // view model the value reads as false and is negated to true; an empty-state value of true
      // gives false.
      if ((dirtyFlags & 0xdL) != 0) {

        // read viewModel.hasItems
        final LiveData<Boolean> viewModelHasItems = viewModel != null ? viewModel.getEmptyStateLiveData() : null;
        updateLiveDataRegistration(0, viewModelHasItems);

        // read !ViewDataBinding.safeUnbox(viewModel.hasItems.getValue())
        viewModelHasItemsGetValue_ = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
            viewModelHasItems != null ? viewModelHasItems.getValue() : null));
      }
      // With a missing view model or value the flag reads as false, so setRefreshing(false) stops
      // the spinner.
      if ((dirtyFlags & 0xeL) != 0) {

        // read viewModel.loadingState
        final LiveData<Boolean> viewModelLoadingState =
            viewModel != null ? viewModel.getNetworkState().getLoadingState() : null;
        updateLiveDataRegistration(1, viewModelLoadingState);

        // read ViewDataBinding.safeUnbox(viewModel.loadingState.getValue())
        sFalseViewModelLoadingState = ViewDataBinding.safeUnbox(
            viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
      }
    }
    // batch finished
    if (initialBind != 0) {
      this.emptyView.setText(getRoot().getResources().getString(R.string.announce_empty_message));
      this.recyclerView.setHasFixedSize(true);
      LoadMoreHelper.attachLoadMore(this.recyclerView, this.recyclerBindingCallback);
      ViewExtensionsKt.applyColorScheme(this.refreshLayout, colorPrimaryAttributeResourceId);
      this.refreshLayout.setOnRefreshListener(this.refreshListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The flag passed is the negated empty-state value computed above.
      ViewExtensionsKt.setInvisible(this.emptyView.getRoot(), viewModelHasItemsGetValue_);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.networkStateView.setViewModel(viewModel != null ? viewModel.getNetworkState() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.refreshLayout.setRefreshing(sFalseViewModelLoadingState);
    }
    // Runs the included bindings after their text and view model are set, so they render in the
    // same pass.
    executeBindingsOn(this.emptyView);
    executeBindingsOn(this.networkStateView);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (37 == variableId) {
      setViewModel((MyPageAnnounceViewModel) variable);
      return true;
    }
    return false;
  }

  /** The list reached its end: the next page. */
  @Override
  public final void onLoadMore() {
    // Does nothing until a view model has been set.
    MyPageAnnounceViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.cancelLoad(kotlin.Unit.INSTANCE);
    }
  }

  /** Pull to refresh: the first page again. */
  @Override
  public final void onRefresh() {
    MyPageAnnounceViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.reload();
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding also counts, so the screen is not reported as
    // settled while a child still needs a rebind.
    if(emptyView.hasPendingBindings()) {
        return true;
    }
    if(networkStateView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x8L;
    }
    // Invalidating the children too makes their next executeBindingsOn run a full bind.
    this.emptyView.invalidateAll();
    this.networkStateView.invalidateAll();
    requestRebind();
  }

}
