/*
 * Creates an AutoClearedValue bound to this fragment from the given initializer.
 */
package com.galritec.util

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoClearedValue(initializer: () -> T) =
    AutoClearedValue(fragment = this, initializer)
