/*
 * Hosts the title detail screen and wires its views to the activity-scoped ComicDetailViewModel:
 * read, back and app-bar events go into the view model, and view-lifecycle coroutines collect its
 * flows to show the info and help dialogs, open the share sheet and set the collapsed title. The
 * helper observers (ObserveCoroutine, DetailStateCollector, ReadButtonObserver,
 * ComicDetailPurchaseObserver) each get this fragment as their EpisodeReadHost. The first-run
 * tutorial waits for titleData's first value and then posts a cutout over the ticket image and the
 * info button. Each onResume expands the app bar and scrolls the content back to the top.
 */
package com.galritec.ui.comic.detail

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import router.PurchaseCoinRouter
import navigation.ComicViewerIntentProvider
import app.databinding.VolumeDetailBindingBase as ComicDetailBinding
import app.comic.detail.ComicDetailPurchaseObserver
import app.comic.detail.ComicDetailViewModel
import app.comic.detail.EpisodeReadHost
import app.comic.detail.ObserveCoroutine
import app.comic.detail.DetailStateCollector
import app.comic.detail.ReadButtonObserver
import app.viewdata.FooterData
import javax.inject.Inject
import android.content.Intent
import com.galritec.R
import android.graphics.Rect
import app.preferences.TutorialPrefs
import com.galritec.ui.tutorial.HollowOut
import com.galritec.ui.tutorial.TutorialDialogFragment
import com.galritec.ui.tutorial.TutorialType
import kotlinx.coroutines.flow.first
import app.common.RewardedAdManager
import kotlinx.coroutines.launch

/**
 * 作品詳細フラグメント
 */
class ComicDetailFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : Fragment(),
    ScreenParams, EpisodeReadHost {
    companion object {
        /**
         * The zero scroll coordinate used by onResume.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * Scoped to the activity, so the info and help dialogs, which use activityViewModels with the
     * same factory, share this instance and reset its flags.
     */
    override val viewModel: ComicDetailViewModel by activityViewModels { viewModelFactory }


    /** Starts the manga viewer. */
    @Inject
    override lateinit var helper: ComicViewerIntentProvider
    /** Starts the webtoon viewer. */
    @Inject
    override lateinit var webtoonHelper: ComicViewerIntentProvider
    /**
     * Builds the coin shop intent for launchCoinSettings.
     */
    @Inject
    lateinit var contentsLayout: PurchaseCoinRouter
    /**
     * Holds the "comic_detail" flag that showTutorialIfFirst reads before it shows the tutorial.
     */
    @Inject
    lateinit var tutorialPrefs: TutorialPrefs
    /** The watch-CM ad the read check sheet offers. */
    @Inject
    override lateinit var rewardedAdManager: RewardedAdManager
    /**
     * Assigned in onCreateView; it stays null until then.
     */
    private var _binding: ComicDetailBinding? = null
    /**
     * requireNotNull throws if this is read before onCreateView has inflated the layout.
     */
    internal val binding get() = requireNotNull(_binding)

    // 画面名
    override fun screenName() = "comic/detail"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComicDetailBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Binds the shared view model to the layout's data-binding variable, and
            // lifecycleOwner lets that binding observe lifecycle-aware data.
            setVolume(this@ComicDetailFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            // The footer read button only signals the view model; what gets read is chosen there.
            footerArea.readButton.setOnClickListener {
                this@ComicDetailFragment.viewModel.onClickRead()
            }
            toolBar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // verticalOffset runs from 0 (expanded) to -totalScrollRange, so the sum is zero only
            // when fully collapsed: with a range of 300, an offset of -300 sends true and -120
            // sends false.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                this@ComicDetailFragment.viewModel.onAppBarOffsetChanged(
                    appBarLayout.totalScrollRange + verticalOffset == 0
                )
            })
        }

        // Each key (and each return to this page) loads the title.
        viewLifecycleOwner.lifecycleScope.launch { ObserveCoroutine(this@ComicDetailFragment) }
        // The title, its tags, counts, ticket state and episodes.
        viewLifecycleOwner.lifecycleScope.launch { DetailStateCollector(this@ComicDetailFragment).collect() }
        // The read button: the episode to start or continue.
        viewLifecycleOwner.lifecycleScope.launch { ReadButtonObserver(this@ComicDetailFragment).observe() }
        // An episode to start: read check, coin check, viewer.
        viewLifecycleOwner.lifecycleScope.launch { ComicDetailPurchaseObserver(this@ComicDetailFragment).observe() }
        // The first time a title shows, the tutorial points at the ticket and the info button.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until titleData emits once. The post then defers the tutorial to a later
            // main-thread message, so the target views can be laid out and measured first.
            viewModel.titleData.first()
            binding.root.post { showTutorialIfFirst() }
        }
        // 情報ダイアログ
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is resumed, so showNow never runs in a state where
            // fragment transactions are not allowed; collection stops on pause and restarts on
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each true value shows a new info dialog; the dialog calls setShowInfoRoom(false)
                // on this view model in its onStart.
                viewModel.sending.collect { beVisible ->
                    if (beVisible) {
                        ComicDetailInfoDialogFragment(viewModelFactory).showNow(
                            childFragmentManager,
                            "info_dialog"
                        )
                    }
                }
            }
        }
        // ヘルプダイアログ
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Same pattern for help: the dialog calls help(false) in its onStart.
                viewModel.helpVisible.collect { beVisible ->
                    if (beVisible) {
                        ComicDetailHelpDialogFragment(viewModelFactory)
                            .showNow(
                                childFragmentManager,
                                "help_dialog"
                            )
                    }
                }
            }
        }
        // 共有
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.share.collect { share ->
                    val title = viewModel.titleResponse
                    // Nothing happens until titleResponse is loaded; while it is null the share
                    // flag stays true.
                    if (share && title != null) {
                        // Clears the flag before starting the chooser, so one request opens at
                        // most one share sheet.
                        viewModel.setShare(false)
                        val send = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, getString(R.string.detail_share_text, title.title, title.author))
                        // A null chooser title shows the system share sheet with the default
                        // heading.
                        startActivity(Intent.createChooser(send, null))
                    }
                }
            }
        }
        // The title's name in the collapsed tool bar.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each key value becomes collapsingFrame's title while the view is at least started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.key.collect { title -> binding.collapsingFrame.title = title }
            }
        }

        return binding.root
    }

    private fun showTutorialIfFirst() {
        // The posted runnable may run after the fragment has paused, so it checks isResumed; it
        // also returns once the "comic_detail" flag is true.
        if (!isResumed || tutorialPrefs.prefs.getBoolean("comic_detail", false).get()) return
        // Skips the tutorial when one is already attached under the "tutorial" tag, for example
        // restored by childFragmentManager, so two do not stack.
        if (childFragmentManager.findFragmentByTag("tutorial") != null) return
        // Screen-coordinate bounds of the two targets, taken after layout, for the tutorial
        // cutouts.
        val ticket = Rect().also { binding.contentsArea.ticketImage.getGlobalVisibleRect(it) }
        val help = Rect().also { binding.contentsArea.favoriteInfoOpenButtonInBottom.getGlobalVisibleRect(it) }
        // The info button's circle radius is half its longer side plus 8: a 40×48 button gives 24
        // + 8 = 32.
        TutorialDialogFragment.newInstance(
            TutorialType.ComicDetail(
                HollowOut.RoundRect(ticket, 16, 16),
                HollowOut.Circle(help, maxOf(help.width(), help.height()) / 2 + 8)
            )
        ).show(childFragmentManager, "tutorial")
    }

    /** Starts the episode the read button shows. */
    fun dispatchEpisodeClick(footerData: FooterData) {
        // Passes the footer's episode, comic type and read type to checkStartEpisode, which
        // decides what happens next.
        viewModel.checkStartEpisode(footerData.episode, footerData.comicType, footerData.readType)
    }

    /** The coin shop, from the too-few-coins prompt. */
    override fun launchCoinSettings() {
        // Opens the activity built by the PurchaseCoinRouter for this context.
        startActivity(contentsLayout.createIntent(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        // Expands the app bar without animation, then scrolls to (0, 0), so every return to the
        // screen starts at the top.
        binding.appBar.setExpanded(true, false)
        // コンテンツエリアを一番上までスクロールする
        binding.scrollFrame.scrollTo(DEFAULT_INT, DEFAULT_INT)
    }

    /**
     * Reports no extra screen parameters beyond screenName.
     */
    override fun buildExtras(): Bundle? {
        return null
    }

}
