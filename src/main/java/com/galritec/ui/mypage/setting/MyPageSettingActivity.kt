/*
 * Builds the settings screen from its generated binding. The binding's root becomes the content
 * view, the binding receives this activity, and its toolbar becomes the action bar.
 */
package com.galritec.ui.mypage.setting

import android.os.Bundle
import app.base.BaseActivity
import settingsbinding.ActivityMypageSettingBinding

class MyPageSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityMypageSettingBinding.inflate(layoutInflater).run {
            setContentView(root)
            setActivity(this@MyPageSettingActivity)
            setSupportActionBar(toolbar)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
