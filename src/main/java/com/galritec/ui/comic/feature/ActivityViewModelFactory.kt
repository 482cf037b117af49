/*
 * Builds the activity-scoped ComicFeatureViewModel for ComicFeatureActivity from its feature path.
 */
package com.galritec.ui.comic.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val activity: ComicFeatureActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the result is cast unchecked to T.
        return activity.viewModelFactory.build(activity.featurePath) as T
    }
}
