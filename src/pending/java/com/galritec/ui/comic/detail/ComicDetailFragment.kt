package com.galritec.ui.comic.detail

import app.analytics.ComicEventListener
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
import common.PurchaseCoinRouter
import common.Tracker
import common.ViewerIntentFactory
import databinding.ComicDetailBinding
import app.comic.detail.ComicDetailViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 作品詳細フラグメント
 */
class ComicDetailFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : Fragment(),
    ScreenParams {
    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var navigator: ComicEventListener
    lateinit var tracker: Tracker

    /**
     * The dialogs get this ViewModel through activityViewModels with the same factory, so all
     * three share one instance scoped to the activity.
     */
    private val viewModel: ComicDetailViewModel by activityViewModels { viewModelFactory }


    @Inject
    lateinit var helper: ViewerIntentFactory
    @Inject
    lateinit var contentsLayout: PurchaseCoinRouter
    private var _binding: ComicDetailBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = requireNotNull(_binding)

    // 画面名
    override val screenName = "comic/detail"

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
            viewModel = this@ComicDetailFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            footer.readButton.setOnClickListener {
                this@ComicDetailFragment.viewModel.onClickRead()
            }
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // verticalOffset runs from 0 when expanded down to -totalScrollRange when collapsed,
            // so the sum is zero only when fully collapsed. For example, a range of 300 with an
            // offset of -300 gives true.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                this@ComicDetailFragment.viewModel.onAppBarOffsetChanged(
                    appBarLayout.totalScrollRange + verticalOffset == 0
                )
            })
        }

        // Collection runs only while resumed, so share and series navigation never fire while the
        // fragment is paused.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationFlow.collect { event ->
                    when (event.actionKind) {
                        ActionKind.SHARE -> navigator.onShareComic(event.path)
                        ActionKind.SERIES -> navigator.onListVolumeMySelect()
                        else -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.showErrRoom.collect { beVisible ->
                    binding.errArea.visibility =
                        if (beVisible) View.VISIBLE else View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isRead.collect { beRead ->
                    binding.footer.readButton.isSelected = beRead
                    // The read state is cleared right after it is shown on the button.
                    viewModel.setIsRead(null)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isFavorite.collect { beFavorite ->
                    binding.favoriteButtonOn.isSelected = beFavorite
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonVisible.collect { beVisible ->
                    binding.footer.areaFavoriteButton.visibility =
                        if (beVisible) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        // 情報ダイアログ
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.showInfoRoom.collect { beVisible ->
                    if (beVisible) {
                        // showNow commits at once. The dialog sets showInfoRoom back to false in
                        // its onStart, so a value that stays true does not open a second dialog.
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
                viewModel.showHelp.collect { beVisible ->
                    if (beVisible) {
                        // The help dialog sets setHelpVisible(false) in its onStart, so this opens
                        // once for each true value.
                        ComicDetailHelpDialogFragment(viewModelFactory)
                            .showNow(
                                childFragmentManager,
                                "help_dialog"
                            )
                    }
                }
            }
        }

        // ローディング
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailState.collect { state ->
                    when (state) {
                        DetailState.STARTED -> {
                            binding.progress.visibility = View.VISIBLE
                        }

                        DetailState.FINISHED -> {
                            binding.progress.visibility = View.GONE
                        }

                        // IDLE leaves the progress bar as it is.
                        DetailState.IDLE -> {}
                    }
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.directionFlow.collect { event ->
                    when (event.actionKind) {
                        ActionKind.PURCHASE -> {
                            // Each PURCHASE event adds an observer tied to the view lifecycle.
                            // Navigation runs every time that observer gets a value.
                            contentsLayout.observe(viewLifecycleOwner) { contentsData ->
                                contentsData.let {
                                    navigator.onComicPurchase(event.path, it)
                                }
                            }
                        }

                        ActionKind.DAY_SELECT -> {
                            navigator.onComicFreePurchase(event.path)
                        }

                        ActionKind.CHECK -> {
                            navigator.onComicDetailCheck(event.path, event.mediaKind, event.vendorKind)
                        }

                        ActionKind.READ -> {
                            // activity is null when the fragment is detached, and READ and
                            // PURCHASE_READ pass it on in that state too.
                            helper.escalate(activity, event)
                        }

                        ActionKind.PURCHASE_READ -> {
                            helper.escalate(activity, event)
                        }

                        else -> {}
                    }

                }
            }
        }

        // Each emission builds a new layout manager and adapter. That layout manager cannot scroll
        // vertically, so the list moves with scrollView.
        viewModel.events.observe(viewLifecycleOwner) { contents ->
            binding.contentsArea.apply {
                layoutManager = ComicDetailContentsLayoutManager(requireContext())
                adapter = ContentsListAdapter(contents, viewModel)
            }
        }

        return binding.root
    }

    /**
     * Every time the screen resumes, the app bar is expanded without animation and the content
     * goes back to the top.
     */
    override fun onResume() {
        super.onResume()
        binding.appBar.setExpanded(true, false)
        // コンテンツエリアを一番上までスクロールする
        binding.scrollView.scrollTo(DEFAULT_INT, DEFAULT_INT)
    }

    /**
     * This screen adds no extra parameters to its screen info.
     */
    override fun buildExtras(): Bundle? {
        return null
    }

}
