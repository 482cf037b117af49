/*
 * Adapts the fragment's injected factory to ViewModelProvider.Factory, building it from the
 * "read_model" argument and the host activity.
 */
package com.galritec.ui.comic.viewer.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reading.model.ReadEpisodeModel

class LastPageViewModelFactory(
    private val fragment: ZenteTixLastPageFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws if the fragment has no arguments or the entry is not a ReadEpisodeModel.
        val readModel = fragment.requireArguments().getSerializable("read_model") as ReadEpisodeModel

        return fragment.viewModelFactory.create(fragment.requireActivity().application, readModel, fragment.requireActivity()).create(modelClass)
    }
}
