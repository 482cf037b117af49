/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the owner on the first
 * invocation.
 */
package com.galritec.ui.comic.common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
