/*
 * Events the help view model sends to its screen; IntentEvent carries one Intent.
 */
package com.galritec.ui.mypage.help

import android.content.Intent

sealed class MyPageHelpEvent {
    class IntentEvent(val intent: Intent) : MyPageHelpEvent()
}
