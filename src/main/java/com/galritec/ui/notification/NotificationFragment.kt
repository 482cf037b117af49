/*
 * Shows the notice list under a toolbar. The layout is bound through ListToolbarBindingBase, the
 * toolbar's navigation button pops the navigation back stack, and the recycler view gets a
 * NoticeAdapter built from the injected NoticeStore. For screen tracking it reports a fixed screen
 * name with no extras.
 */
package com.galritec.ui.notification

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.analytics.ScreenParams
import com.galritec.R
import com.galritec.util.autoClearedValue

import app.notice.ui.NoticeAdapter
import app.databinding.screen.ListToolbarBindingBase
import app.preferences.NoticeStore

class NotificationFragment(
    private val noticePrefs: NoticeStore,
) : Fragment(R.layout.fragment_notification),
    ScreenParams {

    override fun screenName() = "mypage/notification"

    override fun buildExtras(): Bundle? = null

    private val adapter by autoClearedValue { NoticeAdapter(requireContext(), noticePrefs) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ListToolbarBindingBase.bind(view)
        // The binding follows the view's lifecycle, so its observers stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.adapter = adapter
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
