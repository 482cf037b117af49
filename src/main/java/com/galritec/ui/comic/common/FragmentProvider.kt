/*
 * Returns the single fragment given at construction, as a function that callers can invoke later.
 */
package com.galritec.ui.comic.common

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
