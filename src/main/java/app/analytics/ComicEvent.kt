/*
 * Three analytics event types, each holding its parameters as read-only properties. Being sealed,
 * the set of subtypes is closed, and ComicEventListener has one callback for each subtype.
 */
package app.analytics

sealed class ComicEvent {
    /** ページ情報と閲覧種別、コミックをパラメータとして保持するイベント。 */
    class PageReadEvent(
        val pageNumber: Int,
        val pageCount: Int,
        val readType: String,
        val comicKey: String) : ComicEvent()

    /** 元のコミックと位置、遷移先のコミックをパラメータとして保持するイベント。 */
    class ComicMoveEvent(
        val comicKey: String,
        val position: Int,
        val destComicKey: String) : ComicEvent()

    /** コミックと位置、お知らせのURLをパラメータとして保持するイベント。 */
    class AnnouncementEvent(
        val comicKey: String,
        val position: Int,
        val announcementUrl: String) : ComicEvent()
}
