/*
 * Shows the ad title list: it inflates a data-binding layout, makes the top bar's navigation
 * button go back, and pushes each list from the activity-scoped AdListViewModel into the binding.
 * It also supplies screenName and buildExtras for ScreenParams.
 */
package com.galritec.ui.adlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentAdListBinding
import kotlinx.coroutines.launch
import app.analytics.ScreenParams

class AdListFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : Fragment(), ScreenParams {

    val pagePath: String = "comic/ads"
    /**
     * Always returns null, so buildExtras reports no extras.
     */
    val savedState: Bundle?
        get() = null

    override fun screenName(): String = pagePath

    override fun buildExtras(): Bundle? = savedState

    // Shared with the hosting activity
    private val viewModel: AdListViewModel by activityViewModels { viewModelFactory }

    private var binding: FragmentAdListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAdListBinding
            .inflate(inflater, container, false)
            .apply {
                topAppBar.setNavigationOnClickListener {
                    findNavController().navigateUp() // 戻る操作
                }
            }
        // Makes the view model a lifecycle observer of the fragment; this runs on each
        // onCreateView.
        lifecycle.addObserver(viewModel)

        // Collection follows the view lifecycle and stops when the view is destroyed. Because
        // adTitles replays its latest list, a recreated view shows it at once.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.adTitles.collect { adTitles ->
                binding?.setAdTitles(adTitles)
            }
        }

        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment no longer holds the destroyed view.
        binding = null
    }
}
