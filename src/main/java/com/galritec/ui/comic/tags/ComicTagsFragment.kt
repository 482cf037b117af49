/*
 * Shows the comics for one tag as a list driven by ComicTagsViewModel state. The view model comes
 * from ComicTagsViewModelFactory, which reads this fragment's constructor values. onViewCreated
 * binds the layout and collects state into a Groupie adapter, mapping each UI model to a
 * ComicWithTagsItem.
 */
package com.galritec.ui.comic.tags

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenParams
import app.reading.model.ComicWithTagsItem
import com.galritec.R
import databinding.FragmentComicTagsBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Because the constructor takes arguments, the host must install a FragmentFactory to recreate
 * this fragment.
 */
class ComicTagsFragment(
    val comicTag: String,
    val viewModelFactory: ComicTagsViewModel.ComicTagsCallbacks
) : Fragment(
    R.layout.fragment_comic_tags
),
    ScreenParams {

    private val viewModel by viewModels<ComicTagsViewModel> { ComicTagsViewModelFactory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding =
            FragmentComicTagsBinding
                .bind(view).apply {
                    lifecycleOwner = viewLifecycleOwner
                    setVm(viewModel)
                }

        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.setOnItemClickListener { _, _ -> }
        binding.list.adapter = adapter

        // Rebuild the list items whenever the view model publishes a new state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed and restarts with a fresh adapter.
            viewModel.state.collect { state ->
                adapter.update(state.uiModels.map { ComicWithTagsItem(it) })
            }
        }
    }

    override fun screenName(): String = "comic/tags"

    override fun buildExtras(): Bundle = bundleOf(
        "tag_name" to comicTag,
    )

    interface ComicTagsFragmentFactory
}
