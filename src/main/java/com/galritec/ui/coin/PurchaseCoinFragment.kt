/*
 * Shows the coin purchase screen: a coin count, a list of purchasable coins and a toolbar menu
 * that leads to purchase histories. The view model is built by the injected factory. onViewCreated
 * binds the view, wires the toolbar and the adapter, and then observes three LiveData streams from
 * the view model with viewLifecycleOwner, so the observers stop when the view is destroyed. Taps
 * on a coin go to a PurchaseSkuHandler built with this fragment, and purchase events go to a
 * PurchaseEventHandler.
 */
package com.galritec.ui.coin

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.android.material.transition.MaterialSharedAxis
import com.galritec.R
import com.galritec.util.autoClearedValue
import app.common.WebUrl
import app.databinding2.CoinPurchaseBaseBinding as FragmentPurchaseCoinBinding
import javax.inject.Inject
import app.coin.purchase.PurchaseableCoinAdapter
import app.coin.purchase.UpdateCoinCountFunction
import app.coin.purchase.UpdatePurchaseableCoinsFunction
import router.SignUpRouter
import router.WebViewRouter

class PurchaseCoinFragment @Inject constructor(
    val viewModelFactory: ViewModelProvider.Factory,
    private val webViewRouter: WebViewRouter,
    val signUpRouter: SignUpRouter,
    webUrl: WebUrl
) : Fragment(R.layout.fragment_purchase_coin), ScreenParams {

    /**
     * 定型文
     *****************************************************************************/
    override fun screenName(): String = "coin/purchase"
    /**
     * No extra analytics parameters are reported for this screen.
     */
    override fun buildExtras(): Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Z-axis shared-axis transition with forward set to false, limited to purchase_coin_root
        // so that only that view animates when this fragment leaves.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            addTarget(R.id.purchase_coin_root)
        }
    }

    /**
     * ViewBinding
     *****************************************************************************/
    var binding: FragmentPurchaseCoinBinding? = null

    var progressDialog: AlertDialog? = null

    val viewModel: PurchaseCoinViewModel by viewModels { viewModelFactory }

    /**
     * The adapter is created through autoClearedValue, and its SKU handler holds a reference to
     * this fragment.
     */
    private val autoClearedAdapter by autoClearedValue {
        PurchaseableCoinAdapter(PurchaseSkuHandler(this))
    }

    /**
     * Override
     *****************************************************************************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPurchaseCoinBinding.bind(view)
        binding?.apply {
            activity = requireActivity()
            toolbar.apply {
                inflateMenu(R.menu.menu_purchase_coin)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_purchase_coin_histories -> {
                            // The histories are the next destination of the shop's navigation graph.
                            view.findNavController().navigate(R.id.action_purchase_coin_to_purchase_histories)
                            // Returning true marks the click as handled; any other item returns
                            // false, so the toolbar's default handling still applies.
                            true
                        }
                        else -> false
                    }
                }
            }
            recyclerView.adapter = autoClearedAdapter
            // The toolbar's navigation button (bound in fragment_purchase_coin) finishes the activity.
        }


        viewModel.coinCount.observe(viewLifecycleOwner, UpdateCoinCountFunction(this))
        // The list updates go to the same adapter instance that was set on the RecyclerView above.
        viewModel.purchaseableCoins.observe(viewLifecycleOwner, UpdatePurchaseableCoinsFunction(autoClearedAdapter))
        viewModel.purchaseEvent.observe(viewLifecycleOwner, PurchaseEventHandler(this))
    }

}
