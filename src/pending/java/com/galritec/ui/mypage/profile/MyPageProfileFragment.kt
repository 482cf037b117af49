package com.galritec.ui.mypage.profile

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.galritec.R
import com.galritec.util.autoClearedValue
import app.common.ResourceResolver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import profilebinding.FragmentMypageProfileBinding
import app.mypage.profile.ErrorDialogRef
import app.mypage.profile.FinishHandler
import app.mypage.profile.FrozenUserDialogRef
import app.mypage.profile.MenuSetupHandler
import app.mypage.profile.MyPageProfileViewModel
import app.mypage.profile.ProfileLoadHandler
import app.mypage.profile.ProfileSectionsAdapter
import app.mypage.profile.ProgressHandler

/**
 * Constructor arguments mean a FragmentFactory must build this fragment, including when the system
 * recreates it.
 */
class MyPageProfileFragment(
    private val viewModelProvider: ViewModelProvider.Factory,
    private val resourceResolver: ResourceResolver
) : Fragment(R.layout.fragment_mypage_profile), ScreenParams {

    override val screenName: String = "mypage/user_profile"

    private val viewModel by viewModels<MyPageProfileViewModel> { viewModelProvider }

    private val adapter by autoClearedValue { ProfileSectionsAdapter(resourceResolver, viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentMypageProfileBinding.bind(view).apply {
            // Lets LiveData expressions in the layout update only while the view lifecycle is
            // active.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MyPageProfileFragment.viewModel
            recyclerView.adapter = adapter
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        }

        viewModel.apply {
            // Observers are tied to viewLifecycleOwner so they are removed with the view and not
            // stacked after recreation.
            profile.observe(viewLifecycleOwner, ProfileLoadHandler(this@MyPageProfileFragment))
            loading.observe(viewLifecycleOwner, ProgressHandler(this@MyPageProfileFragment))
            viewState.observe(viewLifecycleOwner, MenuSetupHandler(binding, this@MyPageProfileFragment))
            errorMessage.observe(viewLifecycleOwner, ErrorDialogRef(this@MyPageProfileFragment))
            fieldError.observe(viewLifecycleOwner, FrozenUserDialogRef(this@MyPageProfileFragment))
            saved.observe(viewLifecycleOwner, FinishHandler(this@MyPageProfileFragment))

            viewModelScope.launch {
                // collectLatest cancels an unfinished bind once a newer profile is emitted.
                profileFlow.collectLatest { profile -> bind(profile) }
            }
        }
    }

    /**
     * This screen reports no extra parameters alongside its screen name.
     */
    override val screenParameters: Bundle?
        get() = null

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
