/*
 * Hosts the announcement screen inside a shared toolbar layout that is inflated through view
 * binding.
 */
package com.galritec.ui.mypage.announce

import android.os.Bundle
import app.base.BaseActivity
import com.galritec.R
import app.common.disableSharedElementOverlay
import mypagebinding.ToolbarBaseBinding

class MyPageAnnounceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it takes effect ahead of the base activity's own setup.
        disableSharedElementOverlay()
        super.onCreate(savedInstanceState)

        ToolbarBaseBinding.inflate(layoutInflater).apply {
            setContentView(root)
            // Gives the layout's data binding this activity as its variable.
            activity = this@MyPageAnnounceActivity
            setSupportActionBar(toolbar)
        }
    }
}
