/*
 * Binds the purchased-comics bookshelf layout to a PurchasedComicsViewModel and drives its two
 * included layouts, the empty view and the network-state view. Changes are recorded as bits in
 * mDirtyFlags under a lock: 1 for a change reported by the empty view, 2 for a new view model and
 * 4 for a full invalidation. requestRebind leads to executeBindings, which clears the flags,
 * applies only the parts they mark and then runs the included bindings. During the first pass the
 * list gets a load-more hook whose callback returns to invoke, which asks the current view model
 * for the next page.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.BookshelfCallback;

import com.galritec.R;

import ui.pagination.LoadMoreHelper;

import databinding.progress.ProgressBindingBase;
import databinding.progress.StringBindingBase;

import comic.bookshelf.purchased.PurchasedComicsViewModel;

import app.view.ViewExtensionsKt;

public final class BookshelfBindingImpl extends BookshelfBaseBinding implements BookshelfCallback.Listener {
    /**
     * Describes the six-slot bindings array that mapBindings fills; the two included layouts go
     * into slots 4 and 5 under the view in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts SPARSE_INCLUDES;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final FrameLayout networkStateContainer;

    public final ProgressBindingBase networkStateBinding;

    public final BookshelfCallback callback;

    /**
     * Pending-change bits; any nonzero value makes hasPendingBindings report true.
     */
    public long mDirtyFlags;

    static {
        String[] layouts = new String[]{"view_empty", "view_network_state"};
        SPARSE_INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        SPARSE_INCLUDES.setIncludes(2, layouts, new int[]{4, 5}, new int[]{R.layout.view_empty, R.layout.view_network_state});
    }

    /**
     * Конструктор
     *
     * @param bindingComponent Контроллер привязки данных
     * @param view Экземпляр View привязки
     */
    public BookshelfBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and returns views and included bindings by slot: 0 empty
        // container, 1 swipe layout, 2 network-state container, 3 list, 4 and 5 the included
        // bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, SPARSE_INCLUDES, null));
    }

    private BookshelfBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (StringBindingBase) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[1]);
        // Starts with every bit set, but invalidateAll at the end narrows it to 4, so the first
        // pass is a full one.
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the included one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.emptyViewBinding);
        this.emptyContainer = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the view, now that the reference is held.
        this.emptyContainer.setTag(null);
        this.networkStateContainer = (FrameLayout) bindings[2];
        this.networkStateContainer.setTag(null);
        this.networkStateBinding = (ProgressBindingBase) bindings[5];
        setContainedBinding(this.networkStateBinding);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view so a later lookup of the view's binding returns
        // this instance.
        view.setTag(R.id.dataBinding, this);
        // Attached to the list in the first bind pass, it calls back into invoke.
        this.callback = new BookshelfCallback(this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the observed empty-view binding, is handled; any other id changes
        // nothing.
        if (localFieldId != 0) {
            return false;
        }
        StringBindingBase emptyView = (StringBindingBase) object;
        // Field id 0 sets bit 1, which makes executeBindings run the included bindings again
        // without re-applying the view model or the first-pass setup.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layouts observe their data with the same lifecycle.
        this.emptyViewBinding.setLifecycleOwner(lifecycleOwner);
        this.networkStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 38 is the id setViewModel notifies.
        if (38 == variableId) {
            setViewModel((PurchasedComicsViewModel) variable);
            return true;
        }
        return false;
    }

    /** Load more (the list reached its end): the next page. */
    @Override
    public final void invoke() {
        PurchasedComicsViewModel viewModel = this.viewModel;
        // With no view model set yet, the load-more request is dropped.
        if (viewModel != null) {
            viewModel.loadMore();
        }
    }

    @Override
    public final void setViewModel(PurchasedComicsViewModel viewModel) {
        // The field is written before the bit is set, so the scheduled pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PurchasedComicsViewModel viewModel = this.viewModel;
        // Nonzero for bit 2 (new model) or bit 4 (full pass); for example flags 4 after
        // construction gives 4, so the network state is bound even before a model is set,
        // receiving null.
        long viewModelDirty = flags & 6L;
        int colorPrimary = 0;
        // bit 4 is set by invalidateAll() and marks the first binding pass
        long initialDirty = flags & 4L;
        if (initialDirty != 0L) {
            colorPrimary = R.attr.colorPrimary;
        }
        // One-time setup on a full pass only: the empty message text, a fixed-size list, the
        // load-more hook and the swipe colours.
        if (initialDirty != 0L) {
            String emptyMessage = getRoot().getResources().getString(R.string.bookshelf_purchased_empty_message);
            this.emptyViewBinding.setText(emptyMessage);
            this.recyclerView.setHasFixedSize(true);
            LoadMoreHelper.attachLoadMore(this.recyclerView, this.callback);
            ViewExtensionsKt.applyColorScheme(this.swipeRefreshLayout, colorPrimary);
        }
        if (viewModelDirty != 0L) {
            // A null model hands the network-state view a null value.
            this.networkStateBinding.setViewModel(viewModel != null ? viewModel.getNetworkState() : null);
        }
        // The included bindings run last and on every pass, so they pick up the values just set on
        // them.
        executeBindingsOn(this.emptyViewBinding);
        executeBindingsOn(this.networkStateBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the same lock that writes them; after that each included
            // binding is asked in turn.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyViewBinding.hasPendingBindings()) {
            return true;
        } else if (this.networkStateBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them: bit 4 also satisfies the
            // viewModelDirty test, and the included bindings run on every pass, so a full pass
            // covers bits 1 and 2.
            this.mDirtyFlags = 4L;
        }
        this.emptyViewBinding.invalidateAll();
        this.networkStateBinding.invalidateAll();
        requestRebind();
    }
}
