package app.bookshelf.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.lifecycle.w_2;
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
    public static final ViewDataBinding.d_2 SPARSE_INCLUDES;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final FrameLayout networkStateContainer;

    public final ProgressBindingBase networkStateBinding;

    public final BookshelfCallback callback;

    public long mDirtyFlags;

    static {
        String[] layouts = new String[]{"view_empty", "view_network_state"};
        SPARSE_INCLUDES = new ViewDataBinding.d_2(6);
        SPARSE_INCLUDES.a(2, new int[]{4, 5}, new int[]{R.layout.view_empty, R.layout.view_network_state}, layouts);
    }

    /**
     * Конструктор
     *
     * @param bindingComponent Контроллер привязки данных
     * @param view Экземпляр View привязки
     */
    public BookshelfBindingImpl(c_2 bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.z(bindingComponent, view, 6, SPARSE_INCLUDES, null));
    }

    private BookshelfBindingImpl(c_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (StringBindingBase) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        ViewDataBinding viewBinding = this.emptyViewBinding;
        if (viewBinding != null) {
            viewBinding.z = this;
        }
        this.emptyContainer = (FrameLayout) bindings[0];
        this.emptyContainer.setTag(null);
        this.networkStateContainer = (FrameLayout) bindings[2];
        this.networkStateContainer.setTag(null);
        this.networkStateBinding = (ProgressBindingBase) bindings[5];
        viewBinding = this.networkStateBinding;
        if (viewBinding != null) {
            viewBinding.z = this;
        }
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.callback = new BookshelfCallback(this);
        x();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        StringBindingBase emptyView = (StringBindingBase) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return changed;
    }

    @Override
    public final void E(w_2 lifecycleOwner) {
        super.E(lifecycleOwner);
        this.emptyViewBinding.E(lifecycleOwner);
        this.networkStateBinding.E(lifecycleOwner);
    }

    @Override
    public final void setViewModel(PurchasedComicsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        o(38);
        C();
    }

    @Override
    public final void r() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PurchasedComicsViewModel viewModel = this.viewModel;
        long viewModelDirty = flags & 6L;
        int colorPrimary = 0;
        // bit 4 is set by x() and marks the first binding pass
        long initialDirty = flags & 4L;
        if (initialDirty != 0L) {
            colorPrimary = com.appsflyer.R.attr.colorPrimary;
        }
        if (initialDirty != 0L) {
            String emptyMessage = this.t.getResources().getString(R.string.bookshelf_purchased_empty_message);
            this.emptyViewBinding.setText(emptyMessage);
            this.recyclerView.setHasFixedSize(true);
            LoadMoreHelper.attachLoadMore(this.recyclerView, this.callback);
            ViewExtensionsKt.applyColorScheme(this.swipeRefreshLayout, colorPrimary);
        }
        if (viewModelDirty != 0L) {
            this.networkStateBinding.setViewModel(viewModel);
        }
        this.emptyViewBinding.s();
        this.networkStateBinding.s();
    }

    @Override
    public final boolean v() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyViewBinding.v()) {
            return true;
        } else if (this.networkStateBinding.v()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void x() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.emptyViewBinding.x();
        this.networkStateBinding.x();
        C();
    }
}
