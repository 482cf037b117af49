/*
 * Shows the ranking top list. onCreateView inflates the binding, binds it to the activity-scoped
 * RankingViewModel, and attaches an AnnouncesAdapter. Both the adapter's retry callback and the
 * initial load call viewModel.request(). Item clicks go to the view model, and its load state is
 * converted by name into the adapter's LoadState. The binding is kept in a field so getBinding can
 * return it later.
 */
package com.galritec.ui.ranking.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.analytics.ScreenParams
import com.galritec.util.autoClearedValue

import ui.pagination.AnnouncesAdapter
import ui.pagination.LoadState
import ranking.ObserveRankingTop
import ranking.RankingViewModel
import rankingbinding.RankingTopBinding

import kotlinx.coroutines.launch

class RankingTopFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : Fragment(), ScreenParams {

    val screenName: String = "coin/history"

    override fun screenName(): String = screenName

    override fun buildExtras(): Bundle? = null

    private var binding: RankingTopBinding? = null

    /**
     * activityViewModels shares one instance with other fragments of the hosting activity, created
     * through the injected factory.
     */
    val viewModel: RankingViewModel by activityViewModels { viewModelFactory }

    val adapter by autoClearedValue {
        AnnouncesAdapter {
            viewModel.request()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RankingTopBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { item, _ -> viewModel.onItemClick(item) }
        this.binding = binding

        viewModel.request()
        // Launched in the fragment's lifecycleScope, but ObserveRankingTop follows the view's
        // lifecycle, so this ends when the view is destroyed.
        lifecycleScope.launch { ObserveRankingTop() }

        // valueOf throws IllegalArgumentException if the state name has no matching LoadState
        // constant.
        viewModel.loadState.observe(viewLifecycleOwner) { adapter.state = LoadState.valueOf(it.name) }

        return getBinding().root
    }

    /**
     * Throws IllegalArgumentException if called before onCreateView has stored the binding.
     */
    fun getBinding(): RankingTopBinding = requireNotNull(binding)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
