package com.galritec.ui.comic.viewer

/**
 * Every subtype needs a branch in ComicPageAdapter.createFragment.
 */
sealed class ComicPageItem {
    /** Show comic image page */
    data class Comic(val url: String) : ComicPageItem()

    /** Show ad page */
    object AdPageItem : ComicPageItem()

    /** Show recommendation page */
    object RecommendationPageItem : ComicPageItem()

    /** Show last page */
    object LastPageItem : ComicPageItem()
}
