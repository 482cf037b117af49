/*
 * Builds the requested view model through the fragment's injected factory, using the "read_model"
 * argument, the host activity and its application.
 */
package com.galritec.ui.comic.viewer.pages.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reading.model.ReadEpisodeModel

class RecommendationViewModelFactory(
    private val fragment: ZenteTixRecommendationPageFragment,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws if the fragment has no arguments or the entry is not a ReadEpisodeModel.
        val readModel = fragment.requireArguments().getSerializable("read_model") as ReadEpisodeModel

        return fragment.viewModelFactory.create(
            fragment.requireActivity().application,
            readModel,
            fragment.requireActivity()
        ).create(modelClass)
    }
}
