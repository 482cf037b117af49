/*
 * Describes a comic title response: required text, counts, enums, and lists of episodes,
 * recommended titles and tags, followed by four nullable fields that default to null. @Json maps
 * each snake_case key to a property, and Moshi builds the adapter from these annotations.
 */
package com.galritec.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Properties that are non-null and have no default must be present and non-null in the JSON; only
 * the four trailing ones may be absent.
 */
@JsonClass(generateAdapter = true)
data class FindComicTitleResponse(
    // 作品識別子
    @Json(name = "key") val key: String,

    // 作品名
    @Json(name = "title") val title: String,

    // 作者
    @Json(name = "author") val author: String,

    // 出版社
    @Json(name = "publisher") val publisher: String,

    @Json(name = "comment_count") val commentCount: Int,

    // 作品の閲覧数
    @Json(name = "read_count") val readCount: Int,

    // 作品に対する応援数
    @Json(name = "like_count") val likeCount: Int,

    // 作品をマイ本棚に登録した数
    @Json(name = "favorite_count") val favoriteCount: Int,

    // URL for the image
    @Json(name = "image_url") val imageUrl: String,

    // あらすじ
    @Json(name = "description") val description: String,

    // 作品の状態（完結、連載中）
    @Json(name = "status") val status: ComicStatus,

    // 作品の最初の話が読めるようになる日付
    @Json(name = "opens_at") val opensAt: Date,

    // 作品を公開状態か否か
    @Json(name = "publishing_status") val publishingStatus: PublishingStatus,

    // 動画エピソードの数
    @Json(name = "movie_count") val movieCount: Int,

    // 縦読み漫画とタテコミ漫画の種類
    @Json(name = "comic_type") val comicType: String,

    // 作品の話一覧
    @Json(name = "episodes") val episodes: List<ComicEpisode>,

    // おすすめ作品タイトル一覧
    @Json(name = "recommended_comic_titles") val recommendedComicTitles: List<RecommendedComicTitle>,

    // 作品のタグ一覧
    @Json(name = "tags") val tags: List<String>,

    // 作品が次に更新される日付
    @Json(name = "next_release_date") val nextReleaseDate: Date? = null,

    // 作品の話が最後に読めるようになる日付
    @Json(name = "closes_at") val closesAt: Date? = null,

    // 特記事項・お知らせ
    @Json(name = "note") val note: String? = null,

    // 作品のアイキャッチ
    @Json(name = "eyecatch") val eyecatch: Eyecatch? = null
) {
    enum class PublishingStatus(private val value: String){
        @Json(name = "published")
        PUBLISHED("published"),
        @Json(name = "unpublished")
        UNPUBLISHED("unpublished")
    }

    /**
     * The status key is matched the same way, so only "complete" and "serial" are accepted.
     */
    enum class ComicStatus(private val value: String){
        @Json(name = "complete")
        COMPLETE("complete"),
        @Json(name = "serial")
        SERIAL("serial")
    }
}
