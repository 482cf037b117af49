/*
 * Builds the viewer model for a comic page fragment by passing its "read_model" argument,
 * application and activity to the injected factory, which then creates the requested class.
 */
package com.galritec.ui.comic.viewer.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reading.model.ReadEpisodeModel

class EpisodeViewModelFactory(private val fragment: ZenteTixComicPageFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Throws on the non-null cast if the fragment was created without this argument.
        val readEpisodeModel = fragment.requireArguments().getSerializable(
            "read_model"
        ) as ReadEpisodeModel

        return fragment.viewModelFactory.create(
            fragment.requireActivity().application,
            readEpisodeModel,
            fragment.requireActivity()
        ).create(modelClass)
    }
}
