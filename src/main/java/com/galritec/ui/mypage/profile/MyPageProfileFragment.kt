/*
 * Runs the profile screen by linking the view model's streams to the views. The view model comes
 * from the injected factory, and the list adapter shares that same view model instance. Each
 * LiveData stream is observed with a handler object that receives this fragment. Profile data
 * arrives two ways: through the profile LiveData and through profileFlow, which is collected in
 * the view's lifecycle scope. Both paths render through ProfileLoadHandler.
 */
package com.galritec.ui.mypage.profile

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galritec.R
import com.galritec.util.autoClearedValue
import app.common.ResourceResolver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.binding.ToolbarListBinding as FragmentMypageProfileBinding
import androidx.navigation.NavDirections
import com.galritec.data.entity.Profile
import app.mypage.profile.ErrorDialogRef
import app.mypage.profile.FinishHandler
import app.mypage.profile.FrozenUserDialogRef
import app.mypage.profile.MenuSetupHandler
import app.mypage.profile.MyPageProfileViewModel
import app.mypage.profile.ProfileLoadHandler
import app.mypage.profile.ProfileSectionsAdapter
import app.mypage.profile.ProgressHandler

class MyPageProfileFragment(
    private val viewModelProvider: ViewModelProvider.Factory,
    val resourceResolver: ResourceResolver
) : Fragment(R.layout.fragment_mypage_profile), ScreenParams {

    /**
     * Fixed identifier this screen reports through ScreenParams.
     */
    override fun screenName(): String = "mypage/user_profile"

    /**
     * The viewModels delegate scopes this to the fragment, so it survives configuration changes.
     * The injected factory creates it on first access.
     */
    val viewModel by viewModels<MyPageProfileViewModel> { viewModelProvider }

    /**
     * Built on first read with the same view model the screen observes, so any events the adapter
     * sends reach that instance.
     */
    val sectionsAdapter by autoClearedValue { ProfileSectionsAdapter(resourceResolver, viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentMypageProfileBinding.bind(view).apply {
            // Uses the view lifecycle rather than the fragment's, so data-binding observers stop
            // when the view is destroyed and are not duplicated when it is recreated.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@MyPageProfileFragment.viewModel)
            recyclerView.adapter = sectionsAdapter
            // Up on the graph's only screen saves the edits (the save ends the screen).
            toolbar.setNavigationOnClickListener { if (!findNavController().popBackStack()) this@MyPageProfileFragment.viewModel.saveProfile() }
        }

        viewModel.apply {
            // Every observer is tied to viewLifecycleOwner, so recreating the view registers fresh
            // observers and drops the old ones. Each handler gets this fragment so it can reach
            // the views and navigation.
            profile.observe(viewLifecycleOwner, ProfileLoadHandler(this@MyPageProfileFragment)::invoke)
            loading.observe(viewLifecycleOwner, ProgressHandler(this@MyPageProfileFragment)::invoke)
            viewState.observe(viewLifecycleOwner, MenuSetupHandler(binding, this@MyPageProfileFragment)::invoke)
            errorMessage.observe(viewLifecycleOwner, ErrorDialogRef(this@MyPageProfileFragment)::invoke)
            fieldError.observe(viewLifecycleOwner, FrozenUserDialogRef(this@MyPageProfileFragment)::invoke)
            saved.observe(viewLifecycleOwner, FinishHandler(this@MyPageProfileFragment)::invoke)

            // The coroutine is cancelled when the view is destroyed. collectLatest abandons an
            // unfinished bind when a newer profile is emitted.
            viewLifecycleOwner.lifecycleScope.launch {
                profileFlow.collectLatest { profile -> bind(profile) }
            }
        }
    }

    /**
     * Sends no extra parameters along with screenName.
     */
    override fun buildExtras(): Bundle? = null

    /** Shows the sections for [profile] (as ProfileLoadHandler does for each emission). */
    fun bind(profile: Profile) = ProfileLoadHandler(this).invoke(profile)

    /**
     * Resolves directions against the current destination of this fragment's NavController, which
     * throws if that destination has no matching action.
     */
    fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
