/*
 * Consumes every back press while enabled, and it starts enabled.
 */
package com.galritec.ui.signup

import androidx.activity.OnBackPressedCallback

class BlockBackCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Do nothing
    }
}
