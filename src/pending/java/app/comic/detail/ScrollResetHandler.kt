/*
 * On any comic event, calls e with fixed flags on the fragment's app bar and scrolls the scroll
 * view back to (0, 0).
 */
package app.comic.detail

import app.event.ComicEventData
import com.galritec.ui.comic.detail.ComicDetailFragment

class ScrollResetHandler(private val f: ComicDetailFragment) : Function1<ComicEventData, Unit> {
    override fun invoke(event: ComicEventData) {
        f.binding.appBar.e(true, false, true)
        f.binding.scrollView.scrollTo(0, 0)
    }
}
