package com.galritec.ui.ranking.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import analytics.ScreenTrackedFragment
import com.galritec.util.autoClearedValue

import ui.pagination.AnnouncesAdapter
import ranking.RankingViewModel
import rankingbinding.RankingTopBinding

import kotlinx.coroutines.launch

/**
 * The constructor takes a factory, so the system can recreate this fragment only through a
 * FragmentFactory that supplies it.
 */
class RankingTopFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : Fragment(), ScreenTrackedFragment {

    override val screenName: String = "coin/history"

    override val screenParams: Bundle?
        get() = null

    private var binding: RankingTopBinding? = null

    /**
     * Scoped to the activity, so fragments in the same activity share this instance and it
     * outlives this fragment's view.
     */
    val viewModel: RankingViewModel by activityViewModels { viewModelFactory }

    private val adapter by autoClearedValue {
        AnnouncesAdapter {
            viewModel.request()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RankingTopBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { item -> viewModel.onItemClick(item) }
        this.binding = binding

        // Runs every time the view is created, including on return from the back stack.
        viewModel.request()
        // The fragment's lifecycleScope keeps this running until the fragment is destroyed, not
        // just its view.
        lifecycleScope.launch { viewModel.observeRankingTop() }

        viewModel.state.observe(viewLifecycleOwner) { adapter.setState(it) }

        return getBinding().root
    }

    /**
     * Throws IllegalArgumentException if called before onCreateView has set binding.
     */
    fun getBinding(): RankingTopBinding = requireNotNull(binding)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
