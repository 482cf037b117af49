/*
 * Receives comic analytics events, with one callback per ComicEvent subtype.
 */
package app.analytics

interface ComicEventListener {
    fun onPageRead(event: ComicEvent.PageReadEvent)
    fun onAnnouncementRead(event: ComicEvent.AnnouncementEvent)
    fun onComicMoved(event: ComicEvent.ComicMoveEvent)
}
