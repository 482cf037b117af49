/*
 * Builds the activity-scoped ComicFeatureViewModel when ComicFeatureFragment is the first to
 * request it.
 */
package com.galritec.ui.comic.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactory(
    private val fragment: ComicFeatureFragment
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the result is cast unchecked to T.
        return fragment.viewModelFactory.build(fragment.featurePath) as T
    }
}
