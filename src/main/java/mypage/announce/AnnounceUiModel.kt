/*
 * Converts an Announcement into display values when it is constructed: the id and title are
 * copied, and the announcement time is formatted once into a string. Equality and hashCode cover
 * all three fields, so two models built from the same data compare equal, which
 * AnnounceListItem.isSameAs relies on.
 */
package mypage.announce

import app.common.formatDate
import com.galritec.data.entity.Announcement

/**
 * API のお知らせデータを表示に使いやすい形に変換したものです。
 */
class AnnounceUiModel(
    announce: Announcement,
) {
    // お知らせのID
    val id: Int

    // お知らせのタイトル
    val title: String

    // お知らせの公開日時
    val announcedAt: String

    init {
        id = announce.id
        title = announce.title
        // The date is formatted here, once, so equals and hashCode compare the formatted string
        // rather than the raw value.
        announcedAt = announce.announcedAt.formatDate()
    }

    override fun toString(): String {
        return "AnnounceUiModel(" +
            "id=$id, " +
            "title=$title, " +
            "announcedAt=$announcedAt" +
            ")"
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + announcedAt.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnounceUiModel) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return announcedAt == other.announcedAt
    }
}
