/*
 * Returns the provided fragment as its ViewModelStoreOwner; the cast holds for any androidx
 * Fragment, which implements that interface.
 */
package com.galritec.ui.comic.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val fragmentProvider: () -> Fragment) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider() as ViewModelStoreOwner
    }

}
