/*
 * Creates a page model from the fragment's "url" argument through the injected assisted factory.
 */
package com.galritec.ui.comic.viewer.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PageUrlViewModelFactory(private val fragment: ZenteTixComicPageFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val url = fragment.requireArguments().getString(
            "url", ""
        )

        // Ignores modelClass and always returns a ComicPageViewModel.
        return fragment.pageViewModelFactory.create(url) as T
    }
}
