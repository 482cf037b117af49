/*
 * Builds the comic top screen from a view model shared with the host activity: it inflates the
 * binding, wires the search button and pull-to-refresh to the view model, and registers the view
 * model as an observer of the fragment's lifecycle. It then subscribes to the history-title flow,
 * the carousel images, the features, the "show more" events and the load state. Each of the three
 * bind helpers runs once with an empty list and isInitial = true to set up layout managers and
 * snap helpers. Each helper runs again with isInitial = false on every emission. Adapters are set
 * inside post, and the binding is read through requireBinding, which fails while it is null.
 */
package com.galritec.ui.comic.top

import app.analytics.ComicEventListener
import app.analytics.ScreenParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.comic.top.CarouselAdapter
import app.comic.top.ComicTitleAdapter
import ixvilia.ui.ComicFeatureAdapter
import com.galritec.R
import com.galritec.data.entity.CarouselImage
import com.galritec.data.entity.ComicFeature
import com.galritec.ui.comic.feature.ComicFeatureActivity
import app.databinding3.IxviLiaBinding
import history.ComicTitle
import kotlinx.coroutines.launch
import util.addOnPageChangedListener

class IxviLiaFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val pageTracker: ComicEventListener?
) : Fragment(), ScreenParams {
    /**
     * Scoped to the host activity, so fragments of the same activity get one instance; the factory
     * comes from the constructor.
     */
    private val viewModel: IxviLiaViewModel by activityViewModels { viewModelFactory }

    /**
     * Assigned in onCreateView; requireBinding throws when it is still null.
     */
    private var binding: IxviLiaBinding? = null
    private val screenName = "comic/top"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = IxviLiaBinding.inflate(
            inflater,
            container,
            false
        )

        binding.setViewModel(viewModel)
        // Lets data-binding expressions observe LiveData for exactly the lifetime of the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.searchButton.setOnClickListener {
            viewModel.openSearch()
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
        }

        this.binding = binding

        lifecycle.addObserver(viewModel)

        // The lambdas below capture this local instead of going through the delegated property.
        val viewModel = this.viewModel

        // Runs in the view's scope, so collection stops when the view is destroyed; featureChannel
        // replays one list, so a re-created view immediately gets the last history list.
        viewLifecycleOwner.lifecycleScope
            .launch {
                viewModel.featureChannelView.collect { comics ->
                    bindComics(comics, viewModel, isInitial = false)
                }
            }

        viewModel.carouselImages.observe(viewLifecycleOwner) { images ->
            carouselImagesLayout(images, viewModel, isInitial = false)
        }

        viewModel.features.observe(viewLifecycleOwner) { features ->
            bindFeatures(features, viewModel, isInitial = false)
        }

        // "Show more" on a feature opens its list.
        viewModel.moreEvents.observe(viewLifecycleOwner) { feature ->
            startActivity(ComicFeatureActivity.createIntent(requireContext(), feature.pathname, feature.title))
        }

        // Any state, including LOADING, stops the spinner; a reload emits LOADING and then SUCCESS
        // or ERROR, and each one sets isRefreshing to false.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            requireBinding().swipeRefresh.isRefreshing = false
        }

        // カルーセル
        carouselImagesLayout(listOf(), viewModel, isInitial = true)
        // 漫画一覧
        bindComics(listOf(), viewModel, isInitial = true)
        // おすすめのパターンリスト
        bindFeatures(listOf(), viewModel, isInitial = true)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the visible titles on every resume, so the history row reflects reading done on
        // other screens.
        viewModel.refreshHistory()
    }

    override fun screenName(): String {
        return screenName
    }

    /**
     * No extras beyond the screen name.
     */
    override fun buildExtras(): Bundle? {
        return null
    }

    private fun carouselImagesLayout(
        images: List<CarouselImage>,
        viewModel: IxviLiaViewModel,
        isInitial: Boolean
    ) {
        // A fresh horizontal manager is built on every call and replaces the previous one.
        val horizontalLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // Tabs are only added when there are fewer tabs than images, and never removed; e.g. the
        // initial empty call adds none, 3 images then add 3, and a later list of 2 still leaves 3.
        if (requireBinding().tabLayout.tabCount < images.size) {
            images.forEachIndexed { i, _ ->
                requireBinding().tabLayout.apply {
                    // The third argument selects only the first tab added to an empty layout.
                    addTab(newTab(), i, tabCount == 0)
                    (getChildAt(0) as LinearLayout).apply {
                        getChildAt(i).apply {
                            isEnabled = false
                        }
                    }
                }
            }

        }

        requireBinding().topCarousel.apply {
            if (!isInitial) {
                removeAllViews()
            }

            setHasFixedSize(true)
            layoutManager = horizontalLayoutManager

            // Attaching a PagerSnapHelper to a RecyclerView that already has a fling listener
            // throws IllegalStateException, so it is attached only once.
            if (isInitial) {
                PagerSnapHelper().attachToRecyclerView(this)
            }

            // During onCreateView the fragment's view is still null, so the initial call sets no
            // adapter; later calls post the adapter so it is set after the current layout pass.
            if (this@IxviLiaFragment.view != null) {
                post {
                    adapter = CarouselAdapter(viewModel, images)
                }
            }

            // 表示中のページに合わせてタブの位置を更新する
            addOnPageChangedListener { position ->
                requireBinding().tabLayout.setScrollPosition(position, 0f, true, true)
            }
        }
    }

    private fun bindFeatures(
        features: List<ComicFeature>,
        viewModel: IxviLiaViewModel,
        isInitial: Boolean
    ) {
        requireBinding().recyclerView.apply {
            if (!isInitial) {
                removeAllViews()
            }
            setHasFixedSize(true)
            // rootView.width is read inside post, after layout, so the adapter gets the measured
            // width instead of 0.
            this@IxviLiaFragment.view?.let { rootView ->
                post {
                    adapter = ComicFeatureAdapter(
                        rootView.width,
                        viewModel,
                        features
                    )
                }
            }
            // Leaves scrolling of this list to its enclosing container.
            isNestedScrollingEnabled = false
        }
    }

    private fun bindComics(
        comics: List<ComicTitle>,
        viewModel: IxviLiaViewModel,
        isInitial: Boolean
    ) {
        // An empty list hides the history section, so after the initial empty call it stays hidden
        // until a non-empty list arrives.
        if (comics.isNotEmpty()) {
            val horizontalLayoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The frame and the list are both shown together with the list's content.
            val emptyView = requireBinding().historyTitleFrame
            emptyView.visibility = View.VISIBLE
            requireBinding().historyTitleRecyclerView.apply {
                visibility = View.VISIBLE
                setHasFixedSize(true)
                layoutManager = horizontalLayoutManager

                if (isInitial) {
                    PagerSnapHelper().attachToRecyclerView(this)
                }

                this@IxviLiaFragment.view?.let { rootView ->
                    post {
                        adapter = ComicTitleAdapter(
                            rootView.width,
                            viewModel,
                            comics
                        )
                    }
                }
            }
        } else {
            requireBinding().historyTitleFrame.isVisible = false
            requireBinding().historyTitleRecyclerView.isVisible = false
        }
    }

    /**
     * Throws IllegalArgumentException when the binding is null.
     */
    private fun requireBinding(): IxviLiaBinding = requireNotNull(binding)

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

}
