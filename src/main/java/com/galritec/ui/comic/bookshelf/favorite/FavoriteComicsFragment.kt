/*
 * Shows the favorite comics list, with pull-to-refresh and an edit mode switched from the options
 * menu. The view model is scoped to the activity and built by an injected factory, so injection in
 * onAttach must happen before the first read of viewModel.value. onCreateView binds the layout,
 * starts two collectors in the view's coroutine scope and connects three LiveData streams to
 * handler objects. The display mode falls back from EDIT to DEFAULT on pause and on back press,
 * and each resume requests the data again.
 */
package com.galritec.ui.comic.bookshelf.favorite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.list.ListBindingBase
import sd.DeleteStateDialogHandler
import sd.FavoriteComicsViewModel
import sd.observeFavoriteKeys
import sd.observeFavoriteList
import sd.RefreshResultHandler
import sd.SelectionModeMenuUpdater
import app.favorites.SwipeRefreshHandler
import app.sylevex.SyleVexMode
import dagger.android.support.AndroidSupportInjection
import app.reading.model.DialogState
import com.galritec.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionAdapter

class FavoriteComicsFragment : Fragment(R.layout.fragment_favorite_comics) {

    /**
     * Set by AndroidSupportInjection in onAttach, and read only when viewModel.value is first
     * accessed.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Uses the activity's ViewModelStore, so fragments of the same activity that ask for
     * FavoriteComicsViewModel share one instance.
     */
    val viewModel: Lazy<FavoriteComicsViewModel> = createViewModelLazy(
        FavoriteComicsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { viewModelFactory },
    )

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws outside that
     * window.
     */
    var _binding: ListBindingBase? = null
    val binding: ListBindingBase get() = requireNotNull(_binding)

    var optionsMenu: Menu? = null
    var actionBar: AlertDialog? = null

    lateinit var bookShelfRefreshManager: DialogState

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set before anything
        // reads viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bookshelf, menu)
        optionsMenu = menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val motionLayout = ListBindingBase.inflate(inflater, container, false).apply {
            // Lets the binding observe LiveData with the view's lifecycle rather than the
            // fragment's, so updates stop once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            swipeRefresh.run {
                // One handler class serves as both the scroll-up check and the refresh listener.
                setOnChildScrollUpCallback(SwipeRefreshHandler(this@FavoriteComicsFragment))
                setOnRefreshListener(SwipeRefreshHandler(this@FavoriteComicsFragment))
            }
        }
        _binding = motionLayout

        val viewModel = viewModel.value

        // Both collectors run in the view lifecycle scope. They are cancelled when the view is
        // destroyed and started again by the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            observeFavoriteList(viewModel)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeFavoriteKeys(viewModel)
        }

        // Each observer wraps a handler function and is tied to viewLifecycleOwner, so it is
        // removed along with the view.
        viewModel.displayMode.observe(
            viewLifecycleOwner,
            FavoriteComicsObserver(SelectionModeMenuUpdater(this, viewModel))
        )

        viewModel.uiState.observe(
            viewLifecycleOwner,
            FavoriteComicsObserver(DeleteStateDialogHandler(this, viewModel))
        )

        viewModel.loadStatus.observe(
            viewLifecycleOwner,
            FavoriteComicsObserver(RefreshResultHandler(this))
        )

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_text -> {
                with(viewModel.value) {
                    // Any other value, including null, leaves the mode unchanged, but the tap is
                    // still reported as handled.
                    when (displayMode.value) {
                        SyleVexMode.DEFAULT -> displayMode.value = SyleVexMode.EDIT
                        SyleVexMode.EDIT -> displayMode.value = SyleVexMode.DEFAULT
                        else -> {}
                    }
                }
                true
            }

            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        with(viewModel.value) {
            // Pausing drops out of EDIT, so the screen comes back in DEFAULT mode.
            if (displayMode.value == SyleVexMode.EDIT) displayMode.value = SyleVexMode.DEFAULT
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The first menu item is shown in every mode, and its title is chosen below.
        menu.getItem(0).isVisible = true

        when (viewModel.value.displayMode.value) {
            SyleVexMode.DEFAULT -> {
                // The title names the action the tap leads to, so DEFAULT shows edit and EDIT
                // shows delete (as SelectionModeMenuUpdater sets it).
                menu.getItem(0).title = getString(R.string.edit)
            }

            SyleVexMode.EDIT -> {
                menu.getItem(0).title = getString(R.string.delete)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the favorites and calls reset on bookShelfRefreshManager.
        viewModel.value.request()
        bookShelfRefreshManager.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {

            override fun handleOnBackPressed() {
                with(viewModel.value) {
                    if (displayMode.value == SyleVexMode.EDIT) displayMode.value = SyleVexMode.DEFAULT
                }
                isEnabled = false
            }
        }

    /**
     * Adapts a function to a LiveData Observer. Equality and hash come from the wrapped function,
     * so two wrappers around equal functions count as one observer.
     */
    private class FavoriteComicsObserver<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {
        override fun onChanged(t: T) {
            function(t)
        }

        override fun equals(other: Any?): Boolean {
            // Matches only observers that also expose a function delegate, and compares the
            // delegates with the function's own equals.
            return other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
