/*
 * Shows the read-comics bookshelf, which switches between a default mode and an edit mode driven
 * by the view model's mode LiveData. Each mode change redraws the options menu, turns the
 * back-press callback on or off, and swaps the adapter's click listener between selection in edit
 * mode and recommendation lookup in default mode. Separate observers react to the empty flag, the
 * load status and the comic list. SyleVexState events go to the view model on view creation, on
 * each resume and from the adapter callback. Pausing the screen or pressing back in edit mode
 * returns it to default mode.
 */
package com.galritec.ui.comic.bookshelf.read

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.reading.model.DialogState as BookShelfRefreshManager
import com.galritec.R
import com.galritec.util.autoClearedValue
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection
import app.sylevex.SyleVexMode
import app.sylevex.SyleVexState
import app.bookshelf.read.EditModeObserver
import app.bookshelf.read.ItemClickHandler
import app.bookshelf.read.ReadComicItem
import app.bookshelf.read.ReadComicsListObserver
import app.bookshelf.read.ReadComicsViewModel
import app.bookshelf.read.StatusObserver
import ui.databinding2.BookshelfBinding
import ui.pagination.AnnouncesAdapter
import ui.pagination.SafeItemClickListener

/**
 * Read Comic Bookshelf screen
 */
class ReadComicsFragment :
    Fragment(R.layout.fragment_read_comics) {
    /**
     * Injected in onAttach; the viewModel delegate reads it only on first access.
     */
    @set:Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by activityViewModels<ReadComicsViewModel> {
        viewModelFactory
    }

    /**
     * Tells whether the bookshelf should be reloaded or not.
     */
    @set:Inject lateinit var bookShelfRefreshManager: BookShelfRefreshManager

    /**
     * Held through autoClearedValue; when the adapter fires its callback, SyleVexSuccess is
     * dispatched to the view model.
     */
    val adapter by autoClearedValue {
        AnnouncesAdapter {
            viewModel.dispatch(SyleVexState.SyleVexSuccess)
        }
    }

    /**
     * Created disabled; the mode observer enables it only in EDIT, so a back press then leaves
     * edit mode instead of leaving the screen, and the callback switches itself off after
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.exitEditMode()
            isEnabled = false
        }
    }

    /**
     * In default mode, clicked items are cast to ReadComicItem and their key is passed as the book
     * id to getRecommendation; an item of any other type would throw here.
     */
    private val itemClickListener = SafeItemClickListener { item, _ ->
        val recommendationItem = (item as ReadComicItem)
        val bookId = recommendationItem.key
        viewModel.getRecommendation(bookId)
    }

    /**
     * Built with 0 and this fragment; installed as the click listener only while the mode is EDIT.
     */
    private val selectionListener = ItemClickHandler(0, this)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = BookshelfBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.recyclerView.adapter = adapter
        // For disabling the scroll or disabling swipe refresh when it is at top.
        binding.swipeRefresh.setOnChildScrollUpCallback { _, _ ->
            binding.recyclerView.canScrollVertically(-1)
        }
        viewModel.isEmpty.observe(
            viewLifecycleOwner,
            EditModeObserver(this)
        )
        viewModel.loadState.observe(
            viewLifecycleOwner,
            StatusObserver(this)
        )
        viewModel.comics.observe(
            viewLifecycleOwner,
            ReadComicsListObserver(this)
        )

        // Example: entering EDIT invalidates the menu so the title becomes delete, enables back
        // handling and installs selectionListener; returning to DEFAULT reverses all three.
        viewModel.mode.observe(
            viewLifecycleOwner,
            { mode ->
                activity?.invalidateOptionsMenu()
                backPressedCallback.isEnabled = mode == SyleVexMode.EDIT
                adapter.setOnItemClickListener(
                    if (mode == SyleVexMode.EDIT) {
                        selectionListener
                    } else {
                        itemClickListener
                    }
                )
            }
        )

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
        // Dispatched only after all observers are registered, so the results of this event reach
        // the view.
        viewModel.dispatch(SyleVexState.SyleVexEmpty)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_bookshelf, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Assumes menu_bookshelf has at least one item; item 0 is always made visible, and while
        // mode is still null its title is left as inflated.
        menu.getItem(0).isVisible = true
        viewModel.mode.value?.let {
            when (it) {
                SyleVexMode.DEFAULT -> {
                    menu.getItem(0).title = getString(R.string.edit)
                }
                SyleVexMode.EDIT -> {
                    menu.getItem(0).title = getString(R.string.delete)
                }
            }
        }
    }

    /**
     * Always returns false, even after toggling edit mode for menu_text, so the selection is never
     * reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem) = false.also {
        if (item.itemId == R.id.menu_text) {
            viewModel.toggleEditMode()
        }
    }

    override fun onResume() {
        super.onResume()
        // A set shown flag gets the same SyleVexEmpty dispatch as view creation and is then
        // cleared. Any other resume dispatches SyleVexClosed.
        if (bookShelfRefreshManager.isShown()) {
            viewModel.dispatch(SyleVexState.SyleVexEmpty)
            bookShelfRefreshManager.setShown(false)
        } else {
            viewModel.dispatch(SyleVexState.SyleVexClosed)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leave edit mode when the screen goes to the background.
        viewModel.exitEditMode()
    }
}
