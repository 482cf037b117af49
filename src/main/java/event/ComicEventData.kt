package event

/**
 * What the app's pages ask the Top screen to do: the pages' view models emit it and TopActivity
 * switches pages on it (the code also calls it TopActivityEvent).
 */
sealed class ComicEventData {
    /** Search the titles with this tag (page 4). */
    data class SearchTag(val tagName: String) : ComicEventData()

    /** Open the title with this key (page 5). */
    data class ComicKey(val key: String, val source: String) : ComicEventData()

    /** Show the episode list (page 6). */
    object Clear : ComicEventData()

    /** A page's request failed with this message. */
    data class Error(val message: String?) : ComicEventData()
}
