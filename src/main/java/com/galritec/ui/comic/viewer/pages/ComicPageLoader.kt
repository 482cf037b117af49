/*
 * Each create call builds a new page model from the URL alone; nothing is cached or shared.
 */
package com.galritec.ui.comic.viewer.pages

/** Creates each comic page's model for its page image URL. */
class ComicPageLoader : ComicPageViewModel.PageViewModelFactory {
    override fun create(url: String): ComicPageViewModel = ComicPageViewModel(url)
}
