/*
 * Hosts the help screen from a layout resource; createIntent gives callers an explicit intent to
 * start it.
 */
package com.galritec.ui.mypage.help

import android.content.Context
import android.content.Intent
import app.base.BaseActivity
import com.galritec.R

class MyPageHelpActivity : BaseActivity(R.layout.activity_mypage_help) {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, MyPageHelpActivity::class.java)
    }
}
