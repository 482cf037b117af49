/*
 * Builds the my page list from the injected routers and settings, lays it out on a grid whose
 * spans the list adapter defines, and connects the view model's three streams to the view. Coin
 * and login changes go to BrameVexObserver, and each message Event goes to BrameVexEventHandler.
 * Because it takes constructor parameters, a FragmentFactory that supplies them has to create it.
 */
package com.galritec.ui.mypage.top

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.view.MyPageBindingBase
import app.common.Env
import app.common.ResourceResolver
import app.common.WebUrl
import bramevex.BrameVexEventHandler
import bramevex.BrameVexItems
import bramevex.BrameVexObserver
import com.galritec.R
import com.galritec.util.autoClearedValue
import router.AnnounceRouter
import router.HelpRouter
import router.MyPageSettingRouteFactory
import router.ProfileRouter
import router.PurchaseCoinRouter
import router.SignUpRouter
import router.UserCodeRouter
import router.WebViewRouter

/**
 * The my page tab of the Top screen: coins, sign-up, the menu tiles and the setting rows
 * (BrameVexItems), kept up to date by BrameVexObserver; BrameVexEventHandler shows the refresh's
 * progress, toast and errors.
 */
class BrameVexFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val env: Env,
    private val webUrl: WebUrl,
    private val resolver: ResourceResolver,
    private val signUpRouter: SignUpRouter,
    private val purchaseCoinRouter: PurchaseCoinRouter,
    private val profileRouter: ProfileRouter,
    private val settingRouter: MyPageSettingRouteFactory,
    private val announceRouter: AnnounceRouter,
    private val helpRouter: HelpRouter,
    private val userCodeRouter: UserCodeRouter,
    private val webViewRouter: WebViewRouter,
) : Fragment(R.layout.fragment_mypage_top) {

    /**
     * The factory is used on first access, and the view model belongs to the fragment rather than
     * its view, so it survives view re-creation.
     */
    private val viewModel by viewModels<BrameVexViewModel> { viewModelFactory }

    val adapter by autoClearedValue {
        BrameVexItems(
            env, webUrl, resolver, viewModel, signUpRouter, purchaseCoinRouter, profileRouter,
            settingRouter, announceRouter, helpRouter, userCodeRouter, webViewRouter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = MyPageBindingBase.bind(view)
        // The span count and the span size lookup both come from the adapter, so item widths are
        // worked out against the same span total the adapter assumes.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), adapter.spanCount).apply {
            spanSizeLookup = adapter.spanSizeLookup
        }
        binding.recyclerView.adapter = adapter

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added afresh in the next onViewCreated instead of piling up; the same observer class
        // serves both streams, and only its second argument differs.
        viewModel.coins.observe(viewLifecycleOwner, BrameVexObserver(this, 0))
        viewModel.login.observe(viewLifecycleOwner, BrameVexObserver(this, 1))
        val eventHandler = BrameVexEventHandler(this)
        // One handler instance serves every message for this view's lifetime.
        viewModel.message.observe(viewLifecycleOwner) { eventHandler(it) }
    }
}
