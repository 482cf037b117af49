/*
 * Shows the settings list. The view model from the injected factory, the resource resolver and the
 * notification router are combined into one list controller, which is attached as the adapter when
 * the view is created.
 */
package com.galritec.ui.mypage.setting

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galritec.R
import com.galritec.util.autoClearedValue
import app.common.ResourceResolver
import router.NotificationRouter
import app.mypage.setting.SettingsListController
import app.mypage.setting.SettingsViewModel
import settingsbinding.FragmentMypageSettingBinding

class MyPageSettingFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val resolver: ResourceResolver,
    private val notificationRouter: NotificationRouter
) : Fragment(R.layout.fragment_mypage_setting), ScreenParams {

    /**
     * Identifier this screen reports through ScreenParams.
     */
    override fun screenName(): String = "mypage/configuration"

    private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    /**
     * Created on first read, after the view exists, so the controller shares the fragment-scoped
     * view model.
     */
    private val adapter by autoClearedValue { SettingsListController(resolver, notificationRouter, viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is not kept. Only the adapter reference outlives this call.
        FragmentMypageSettingBinding.bind(view).apply {
            list.adapter = adapter
        }
    }

    override fun buildExtras(): Bundle? = null
}
