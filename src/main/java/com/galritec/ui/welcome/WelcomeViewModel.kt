/*
 * Keeps two acceptance flags, both false at start, that outlive configuration changes.
 */
package com.galritec.ui.welcome

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

class WelcomeViewModel : ViewModel(), LifecycleObserver {

    var termsAccepted: Boolean = false

    var privacyAccepted: Boolean = false
}
