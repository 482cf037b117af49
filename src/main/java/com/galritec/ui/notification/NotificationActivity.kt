/*
 * Hosts the notification screen by handing its layout resource to BaseActivity.
 */
package com.galritec.ui.notification

import app.base.BaseActivity
import com.galritec.R

class NotificationActivity : BaseActivity(R.layout.activity_notification) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
