/*
 * Builds ComicTagsViewModel from the fragment's tag and from a repository reached by casting its
 * callbacks to ComicTagsDependencies. modelClass is ignored.
 */
package com.galritec.ui.comic.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComicTagsViewModelFactory(private val fragment: ComicTagsFragment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val callbackDeps = fragment.viewModelFactory as ComicTagsDependencies
        return ComicTagsViewModel(
            fragment.comicTag,
            callbackDeps.comicRepository.get()
        ) as T
    }
}
