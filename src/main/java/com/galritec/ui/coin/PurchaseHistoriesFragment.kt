/*
 * Shows the purchase history list. onCreateView inflates the binding and gives it the view model
 * and the view lifecycle owner, so data-bound expressions update. It makes the toolbar's
 * navigation button pop the back stack and attaches the adapter. After that it initializes the
 * view model and runs observeHistories in a coroutine scoped to the view. The adapter's reload
 * action is built with this fragment.
 */
package com.galritec.ui.coin

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.transition.MaterialSharedAxis
import com.galritec.R
import com.galritec.util.autoClearedValue
import app.databinding2.PurchaseHistoriesBaseBinding as FragmentPurchaseCoinHistoriesBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.pagination.AnnouncesAdapter
import app.coin.purchase.observeHistories

class PurchaseHistoriesFragment @Inject constructor(
    val viewModelFactory: ViewModelProvider.Factory
) : Fragment(), ScreenParams {

    /**
     * 定型文
     *****************************************************************************/
    override fun screenName(): String = "coin/history"

    override fun buildExtras(): Bundle? = null

    init {
        // Set at construction, so the enter transition is in place before the fragment is first
        // shown.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            addTarget(R.id.purchase_coin_histories_root)
        }
    }

    /**
     * ViewBinding
     *****************************************************************************/
    private var _binding: FragmentPurchaseCoinHistoriesBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read while _binding is still null,
     * as it is before onCreateView assigns it.
     */
    internal val binding get() = requireNotNull(_binding)

    internal val viewModel: PurchaseHistoriesViewModel by viewModels { viewModelFactory }

    internal val autoClearedAdapter by autoClearedValue { AnnouncesAdapter(ReloadPurchaseHistoriesAction(this)) }

    /**
     * Override
     *****************************************************************************/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPurchaseCoinHistoriesBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setViewModel(this@PurchaseHistoriesFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            toolbar.setNavigationOnClickListener {
                // The fragment's view stays null until onCreateView returns; the safe calls skip
                // navigation in that case.
                view?.findNavController()?.popBackStack()
            }
            recyclerView.adapter = autoClearedAdapter
        }

        // This runs on every onCreateView, so it is called again each time the view is recreated,
        // for example after returning from the back stack.
        viewModel.initialize()

        // This scope belongs to the view's lifecycle, so this coroutine lasts
        // until the view is destroyed; one is launched per onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            observeHistories()
        }

        return binding.root
    }

}
