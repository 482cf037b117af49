/*
 * Shows the user's purchased comics as a grid on top of ListFragment, which owns the adapter and
 * turns each ComicBookshelfUiModel into a row through mapItem. The view model is shared at
 * activity scope and is built from an injected factory, so injection in onAttach has to finish
 * before anything reads viewModel. onViewCreated wires the grid, clicks, dividers and the error
 * observer, starts the first load, then watches the item list to update visibility.
 * Swipe-to-refresh and a pending flag checked in onResume both lead to viewModel.refresh(Unit).
 */
package com.galritec.ui.comic.bookshelf.purchased

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.reading.model.DialogState as BookShelfRefreshManager
import app.reading.model.ComicBookshelfUiModel
import com.galritec.R
import com.galritec.ui.pagination.ListFragment
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection
import comic.bookshelf.purchased.ComicItem
import comic.bookshelf.purchased.DividerDecoration
import comic.bookshelf.purchased.ErrorMessageHandler
import comic.bookshelf.purchased.ItemClickHandler
import comic.bookshelf.purchased.ListVisibilityUpdater
import comic.bookshelf.purchased.PurchasedComicsViewModel
import app.bookshelf.ui.BookshelfBaseBinding
import ui.pagination.SafeItemClickListener
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * Purchased Comic Bookshelf screen
 */
class PurchasedComicsFragment :
    ListFragment<Unit, ComicBookshelfUiModel, Any, PurchasedComicsViewModel>(R.layout.fragment_purchased_comics) {
    /**
     * Read lazily by the viewModel delegate on its first access, so it must already be set by
     * onAttach.
     */
    @set:Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * PurchasedComicsViewModel gets this same instance and its loaded list.
     */
    override val viewModel by activityViewModels<PurchasedComicsViewModel> {
        viewModelFactory
    }

    /**
     * Tells whether the bookshelf should be reloaded or not.
     */
    @set:Inject lateinit var bookShelfRefreshManager: BookShelfRefreshManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that both lateinit fields are set before any
        // lifecycle code can read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = BookshelfBaseBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Set before the layout manager is built because both the grid's span count and its
        // spanSizeLookup are taken from the adapter.
        adapter.spanCount = resources.getInteger(R.integer.bookshelf_span_count)
        binding.recyclerView.setLayoutManager(
            GridLayoutManager(view.context, adapter.spanCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }
        )
        adapter.setOnItemClickListener(SafeItemClickListener(ItemClickHandler))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(DividerDecoration(binding.recyclerView))
        // For disabling the scroll or disabling swipe refresh when it is at top.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.recyclerView.canScrollVertically(-1)
        }
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            ErrorMessageHandler(this)
        )
        // Starts the first load with Unit as the query; retry() repeats exactly this call.
        viewModel.load(Unit)
        viewModel.items.observe(
            viewLifecycleOwner,
            ListVisibilityUpdater(this, binding)
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh(Unit)
            // The spinner is hidden as soon as the refresh is requested, not when the new data
            // arrives.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Another screen can mark the bookshelf as pending; the next resume then refreshes once
        // and clears the flag, so later resumes do not reload again.
        if (bookShelfRefreshManager.isPending()) {
            viewModel.refresh(Unit)
            bookShelfRefreshManager.setPending(false)
        }
    }

    /**
     * Each list item becomes one ComicItem bound to this fragment's view model.
     */
    override fun mapItem(item: ComicBookshelfUiModel): Item<out GroupieViewHolder> = ComicItem(item, viewModel)
    /**
     * Retry repeats the initial load rather than calling refresh.
     */
    override fun retry() = viewModel.load(Unit)
}
