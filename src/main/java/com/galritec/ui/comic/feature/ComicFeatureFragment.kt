/*
 * Lists a feature's comic titles in a Groupie adapter. Its constructor takes the feature path and
 * the view-model builder, so it has to be created through Factory, as ComicFeatureActivity's
 * fragment factory does. The view model is activity-scoped through FragmentViewModelFactory, and
 * the fragment and activity share one instance built from the same path. onViewCreated binds the
 * layout to it and pushes each comicTitles emission into the adapter through AdapterSubmitter.
 */
package com.galritec.ui.comic.feature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics.ScreenParams
import app.bookshelf.read.ItemClickHandler
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.galritec.R
import comicfeature.AdapterSubmitter
import featurebinding.FragmentComicFeatureBinding
import navigation.TopRouter
import navigation.ActivityNavigator

class ComicFeatureFragment(
    val featurePath: String,
    topRouter: ActivityNavigator,
    val viewModelFactory: ComicFeatureViewModel.FeatureEvent
) : Fragment(R.layout.fragment_comic_feature), ScreenParams {

    /**
     * Stored under the TopRouter type, so the injected ActivityNavigator has to be a TopRouter.
     */
    var topRouter: TopRouter = topRouter

    val screenName: String = "comic/feature"

    override fun screenName(): String = screenName

    override fun buildExtras(): Bundle? = null

    interface Factory {

        fun build(featurePath: String): ComicFeatureFragment
    }

    // Shared with ComicFeatureActivity, which observes the title
    private val viewModel: ComicFeatureViewModel by activityViewModels { FragmentViewModelFactory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding gets the view lifecycle owner so that its observations stop when the view is
        // destroyed.
        val binding = FragmentComicFeatureBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ComicFeatureFragment.viewModel)
        }

        val adapter = GroupAdapter<GroupieViewHolder>().apply {
            setOnItemClickListener(ItemClickHandler(1, this@ComicFeatureFragment))
        }
        binding.recycler.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view goes. A recreated
        // view gets a fresh adapter and observer.
        viewModel.comicTitles.observe(
            viewLifecycleOwner,
            AdapterSubmitter(adapter)
        )
    }

    companion object
}
