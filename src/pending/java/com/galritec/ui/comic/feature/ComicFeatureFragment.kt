package com.galritec.ui.comic.feature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics.ScreenParams
import app.bookshelf.read.ItemClickHandler
import com.galritec.R
import comicfeature.AdapterSubmitter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import featurebinding.FragmentComicFeatureBinding
import groupadapter.ItemGroupAdapter
import navigation.TopRouter
import routing.TopRouterImpl

/**
 * featurePath is supplied at build time and the rest is injected. Without a no-arg constructor,
 * the activity's FragmentFactory must create it, including on restore.
 */
class ComicFeatureFragment @AssistedInject constructor(
    @Assisted val featurePath: String,
    topRouter: TopRouterImpl,
    val viewModelFactory: ComicFeatureViewModel.FeatureEvent
) : Fragment(R.layout.fragment_comic_feature), ScreenParams {

    var topRouter: TopRouter = topRouter

    override val screenName: String = "comic/feature"

    override fun buildExtras(): Bundle? = null

    @AssistedFactory
    interface Factory {

        fun build(featurePath: String): ComicFeatureFragment
    }

    // Shared with ComicFeatureActivity, which observes the title
    private val viewModel: ComicFeatureViewModel by activityViewModels { FragmentViewModelFactory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentComicFeatureBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@ComicFeatureFragment.viewModel
        }

        val adapter = ItemGroupAdapter<ComicFeatureViewModel>().apply {
            itemEventHandler = ItemClickHandler(1, this@ComicFeatureFragment)
        }
        binding.recycler.adapter = adapter

        // Tied to the view lifecycle so a recreated view does not stack a second observer.
        viewModel.comicTitles.observe(
            viewLifecycleOwner,
            AdapterSubmitter(adapter)
        )
    }

    companion object
}
