/*
 * Hosts the user code screen by inflating its binding layout, tying the binding to this activity's
 * lifecycle and using the layout's toolbar as the support action bar.
 */
package com.galritec.ui.mypage.usercode

import android.os.Bundle
import com.galritec.R
import app.base.BaseActivity
import vf.ActivityMypageUsercodeBinding

class MyPageUserCodeActivity : BaseActivity() {
    companion object {
        const val NO_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMypageUsercodeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)
    }
}
