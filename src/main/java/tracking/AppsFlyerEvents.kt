package tracking

/**
 * The AppsFlyer events the readers log, each with the comic's key as its one value.
 */
sealed class AppsFlyerEvents(val name: String, val comicKey: String) {
    /** The user's first episode opened (sent once). */
    class ComicReadEvent(comicKey: String) : AppsFlyerEvents("first_book_read_start", comicKey)

    /** An episode opened on the day after the first launch (sent once). */
    class ComicFinishEvent(comicKey: String) : AppsFlyerEvents("next_day_book_read", comicKey)

    /** The end page of an episode reached (sent once). */
    class EpisodeEndViewEvent(comicKey: String) : AppsFlyerEvents("first_book_read_complete", comicKey)
}
