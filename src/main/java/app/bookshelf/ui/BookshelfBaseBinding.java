/*
 * Declares the binding surface for the purchased-comics layout: the view model field, the included
 * empty-view binding, the list and the swipe-refresh container, all handed in by a subclass
 * constructor. bind casts the binding that ViewDataBinding builds for a view with layout
 * fragment_purchased_comics, so the view must come from that layout.
 */
package app.bookshelf.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.progress.StringBindingBase;

import comic.bookshelf.purchased.PurchasedComicsViewModel;

public abstract class BookshelfBaseBinding extends ViewDataBinding {

    public static final int INITIAL_VALUE;
    /**
     * Written by the subclass setViewModel, which also marks it dirty and requests a rebind.
     */
    public PurchasedComicsViewModel viewModel;
    @NonNull
    public final StringBindingBase emptyViewBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        INITIAL_VALUE = 0;
    }

    public BookshelfBaseBinding(Object _bindingComponent, View _root, StringBindingBase emptyViewBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // The count 1 reserves one observed local field, which the subclass uses for the
        // empty-view binding.
        super(_bindingComponent, _root, 1);
        this.emptyViewBinding = emptyViewBinding;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(PurchasedComicsViewModel viewModel);

    @NonNull
    public static BookshelfBaseBinding bind(@NonNull View view) {
        return (BookshelfBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.galritec.R.layout.fragment_purchased_comics);
    }

}
