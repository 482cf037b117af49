/*
 * Shows the stored user code and wires a toolbar click listener. Through ScreenParams, it reports
 * a fixed screen name with no extras.
 */
package com.galritec.ui.mypage.usercode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galritec.R
import app.preferences.UserPreferences
import listeners.ToolbarClickListener
import app.analytics.ScreenParams
import vf.FragmentMypageUsercodeBinding

class MyPageUserCodeFragment(private val userPref:UserPreferences) : Fragment(R.layout.fragment_mypage_usercode), ScreenParams {
    companion object{const val NO_REQUEST_CODE = 0}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind attaches to the view already inflated from the layout id passed to the Fragment
        // constructor, so no second inflation happens.
        FragmentMypageUsercodeBinding.bind(view).apply {
            // The displayed user code is the stored user code.
            this.userCodeId = userPref.userCode
        }.toolbar.setOnClickListener(ToolbarClickListener(this, 15))
    }
    override fun screenName(): String
        = "mypage/user_code"
    override fun buildExtras(): Bundle?
        = null
}
