/*
 * Shows a page of recommendations in a grid, backed by a view model that is shared with the
 * hosting activity. When the view is created, the data-binding layout is bound to the view model's
 * recommendation. The grid layout manager takes both its column count and its per-item span sizes
 * from the adapter. The recommendation list is then observed so that each new list is passed to
 * the adapter. Dependencies are injected in onAttach, before any other lifecycle step runs.
 */
package com.galritec.ui.comic.viewer.pages

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.galritec.R
import com.galritec.app.comic.viewer.ZenteTixNavigator
import com.galritec.app.comic.viewer.ZenteTixViewModel
import com.galritec.app.comic.viewer.RecommendationAdapter
import com.galritec.app.comic.viewer.databinding.FragmentZenteTixRecommendationPageBinding
import com.galritec.app.comic.viewer.recommendation.ZenteTixViewModelFactory
import com.galritec.app.comic.viewer.recommendation.RecommendationClickListener
import com.galritec.app.service.Analytics
import com.galritec.app.service.Preferences
import com.galritec.app.util.autoCleared
import com.galritec.app.util.injectMembers
import com.galritec.tracking.screen.ScreenTracker
import com.galritec.tracking.screen.TrackableScreen
import javax.inject.Inject

class ZenteTixRecommendationPageFragment :
    Fragment(R.layout.fragment_comic_viewer_recommendation_page), TrackableScreen {

    override val screenName = "comic/recommendation"
    override val extraParams: Bundle?
        get() = null

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var navigator: ZenteTixNavigator.Factory
    @Inject
    lateinit var eventLogger: ScreenTracker

    /**
     * activityViewModels scopes the instance to the host activity, so other fragments of that
     * activity get the same ZenteTixViewModel; the factory is built from this fragment.
     */
    private val viewModel by activityViewModels<ZenteTixViewModel> { ZenteTixViewModelFactory(this) }
    private val adapter by autoCleared { RecommendationAdapter(requireContext(), RecommendationClickListener(this)) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before later
        // lifecycle callbacks read them.
        injectMembers()
        super.onAttach(context)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = view.run {
        FragmentZenteTixRecommendationPageBinding.bind(this).also {
            it.vm = viewModel.recommendation
            it.lifecycleOwner = viewLifecycleOwner
            // The span lookup lets the adapter decide how many of the columnCount columns each
            // item fills.
            it.recyclerviewNews.layoutManager = GridLayoutManager(context, adapter.columnCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }
            it.recyclerviewNews.adapter = adapter
        }
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, so a
        // recreated view does not add a duplicate observer.
        viewModel.recommendation.list.observe(viewLifecycleOwner) { list ->
            adapter.update(list)
        }
    }
}
