/*
 * Binds the purchase history screen. It configures the list, attaches a load-more hook, sets the
 * empty-state text, and passes the view model to the included network-state layout. The two
 * included layouts have bindings of their own. This binding invalidates them, checks them for
 * pending work, gives them its lifecycle owner and executes them after its own pass, so they
 * update in step with it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnLoadMoreListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.galritec.ui.coin.PurchaseHistoriesViewModel;

import databinding.progress.ProgressBindingBase;
import databinding.progress.StringBindingBase;

import ui.pagination.LoadMoreHelper;

public final class PurchaseHistoriesBinding extends PurchaseHistoriesBaseBinding implements OnLoadMoreListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // There are five slots. The root at slot 0 includes view_empty into slot 2 and
    // view_network_state into slot 3, leaving slot 1 for the list and slot 4 for the toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_empty", "view_network_state"},
        new int[] {2, 3},
        new int[] {com.galritec.R.layout.view_empty,
            com.galritec.R.layout.view_network_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galritec.R.id.toolbar, 4);
  }
  public final OnLoadMoreListener mCallback3;
  /**
   * Binding of the included network-state layout, held here because the base class exposes only
   * the empty view's binding.
   */
  public final ProgressBindingBase mboundView31;

  public long mDirtyFlags = -1L;

  public PurchaseHistoriesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PurchaseHistoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (StringBindingBase) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (MaterialToolbar) bindings[4]
        );
    setContainedBinding(this.emptyViewBinding);
    this.mboundView31 = (ProgressBindingBase) bindings[3];
    setContainedBinding(this.mboundView31);
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(com.galritec.R.id.dataBinding, this);
    this.mCallback3 = new OnLoadMoreListener(this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
    }
    // Also resets both included bindings, so a full invalidate redraws the empty view and the
    // network-state view as well.
    emptyViewBinding.invalidateAll();
    mboundView31.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts, even when this binding's own flags are
    // clear.
    if (emptyViewBinding.hasPendingBindings()) {
      return true;
    }
    if (mboundView31.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(PurchaseHistoriesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included bindings get the same owner, so all three follow one lifecycle.
    this.emptyViewBinding.setLifecycleOwner(lifecycleOwner);
    this.mboundView31.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (36 == variableId) {
      setViewModel((PurchaseHistoriesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // callback: the list's load-more hook. The histories come in one page (the view model has no
  // next page to ask for), so reaching the end loads nothing more.
  @Override
  public final void _internalCallbackInvoke() {
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyViewBinding((StringBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyViewBinding(StringBindingBase EmptyViewBinding, int fieldId) {
    // Only field id 0, a change to the whole included binding, sets bit 0; any other field id
    // reports no change. Bit 0 is never tested in executeBindings, because the included bindings
    // are executed on every pass anyway.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PurchaseHistoriesViewModel viewModel = this.viewModel;
    // One-time setup on a full invalidate. The empty text is read from string resources, the
    // loading flag is set to true, and the load-more callback is attached once.
    if ((dirtyFlags & 0x4L) != 0) {
      this.emptyViewBinding.setText(getRoot().getResources().getString(com.galritec.R.string.no_purchase_histories));
      this.mboundView31.setIsLoading(Boolean.TRUE);
      this.recyclerView.setHasFixedSize(true);
      LoadMoreHelper.attachLoadMore(this.recyclerView, mCallback3);
    }
    // Mask 0x6 covers a view model change or a full invalidate. After setViewModel alone, 0x2 &
    // 0x6 = 0x2, so only the network-state binding is updated.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView31.setViewModel(viewModel);
    }
    // The included bindings execute after this binding has pushed its values into them.
    executeBindingsOn(this.emptyViewBinding);
    executeBindingsOn(this.mboundView31);
  }
    /* flag mapping
        flag 0 (0x1L): emptyViewBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
