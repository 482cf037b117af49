/*
 * Shows a comic's episode list and acts as the EpisodeReadHost that the listener and observer
 * classes drive. It reads the activity-scoped ComicDetailViewModel and exposes the injected viewer
 * providers, the rewarded-ad manager and a coin-shop launch. onCreateView inflates the binding and
 * routes the toolbar and sort clicks to EpisodesClickListener. It then starts four observers in
 * the view's lifecycle scope, and each observer is handed this fragment.
 */
package com.galritec.ui.comic.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenParams
import app.comic.detail.ComicDetailViewModel
import app.comic.detail.ComicDetailPurchaseObserver
import app.comic.detail.EpisodeReadHost
import app.common.RewardedAdManager
import app.comic.detail.EpisodeClearObserver
import app.comic.detail.EpisodeListObserver
import app.comic.detail.EpisodesClickListener
import app.comic.detail.EpisodesKeyObserver
import app.databinding.EpisodeListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ComicViewerIntentProvider
import router.PurchaseCoinRouter

class ComicEpisodesFragment @Inject constructor(private val viewModelFactory: ViewModelProvider.Factory) : Fragment(), ScreenParams, EpisodeReadHost {

    /**
     * The screen name is fixed, and buildExtras returns null, so no extras are added.
     */
    override fun screenName(): String = "comic/episode_list"

    override fun buildExtras(): Bundle? = null

    /** Starts the manga viewer. */
    @Inject
    lateinit var zenteTixRouter: ComicViewerIntentProvider

    /** Starts the webtoon viewer. */
    @Inject
    lateinit var webtoonZenteTixRouter: ComicViewerIntentProvider

    @Inject
    lateinit var router: PurchaseCoinRouter

    /**
     * Stays null until onCreateView assigns it.
     */
    private var _binding: EpisodeListBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView has run.
     */
    val binding: EpisodeListBinding
        get() = requireNotNull(_binding)

    // Shared with the hosting activity's view model store
    override val viewModel: ComicDetailViewModel by activityViewModels { viewModelFactory }

    /**
     * These map the two injected providers onto the names that EpisodeReadHost requires.
     */
    override val helper get() = zenteTixRouter
    override val webtoonHelper get() = webtoonZenteTixRouter

    /** The watch-CM ad the read check sheet offers. */
    @Inject
    override lateinit var rewardedAdManager: RewardedAdManager

    /** The coin shop, from the too-few-coins prompt. */
    override fun launchCoinSettings() {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        startActivity(router.createIntent(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EpisodeListBinding.inflate(inflater, container, false).apply {
            // Binding expressions then observe only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            // The integer tells one shared listener class which view was clicked: 0 for toolbar
            // navigation, 1 for the sort text.
            toolbar.setNavigationOnClickListener(EpisodesClickListener(this@ComicEpisodesFragment, 0))
            sortText.setOnClickListener(EpisodesClickListener(this@ComicEpisodesFragment, 1))
        }

        // lifecycleScope runs on Dispatchers.Main.immediate, so each launch starts at once.
        // _binding must therefore already be set above. The jobs are cancelled when the view is
        // destroyed and restarted on the next onCreateView.
        with(viewLifecycleOwner.lifecycleScope) {
            launch { EpisodesKeyObserver(this@ComicEpisodesFragment).observe() }
            launch { EpisodeListObserver(this@ComicEpisodesFragment).observe() }
            launch { EpisodeClearObserver(this@ComicEpisodesFragment).observe() }
            launch { ComicDetailPurchaseObserver(this@ComicEpisodesFragment).observe() }
        }

        return binding.root
    }

    companion object
}
