package com.galritec.ui.comic.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galritec.data.entity.ComicEpisode

 /**
  * Builds the bottom sheet view model from the fragment's assisted factory and model, whatever
  * modelClass asks for. The ticket flag is true only for TICKET episodes, and viewModelFactory
  * must be set beforehand or the !! throws.
  */
 class ReadCheckViewModelFactory(
    private val fragment: ReadCheckBottomSheetDialogFragment,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(fragment) {
        @Suppress("UNCHECKED_CAST")
        viewModelFactory!!.create(
            model.availableToWatchCmCount,
            model.bookKey,
            model.episodeType == ComicEpisode.ReadingType.TICKET,
        ) as T
    }
}
