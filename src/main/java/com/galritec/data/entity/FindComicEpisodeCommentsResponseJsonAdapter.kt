/*
 * Converts FindComicEpisodeCommentsResponse to and from JSON with Moshi. fromJson walks the object
 * once, matching each key against the options table and handing its value to a per-type adapter.
 * It then builds the data class and fails if a required field was absent. toJson writes the three
 * keys in a fixed order with the same adapters. The option order must stay in step with the
 * when-branch indices.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FindComicEpisodeCommentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FindComicEpisodeCommentsResponse>() {
    /**
     * selectName returns the position of the matched name here, so 0, 1 and 2 in fromJson mean
     * these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_comment_count", "comments",
        "next_token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalCommentCount")

    /**
     * Builds the parameterized List<ComicComment> type so Moshi can find an element adapter for
     * ComicComment.
     */
    private val listOfComicCommentAdapter: JsonAdapter<List<ComicComment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ComicComment::class.java),
        emptySet(), "comments")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nextToken")

    override fun toString(): String = "GeneratedJsonAdapter(FindComicEpisodeCommentsResponse)"

    override fun fromJson(reader: JsonReader): FindComicEpisodeCommentsResponse {
        // Locals start as null so that, after the loop, a key that never appeared can be told
        // apart from one that was read.
        var totalCommentCount: Int? = null
        var comments: List<ComicComment>? = null
        var nextToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats is read again and overwrites the earlier value, so the last one
            // wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, rather than being
                // reported later as missing.
                0 -> totalCommentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCommentCount",
                        "total_comment_count", reader)
                1 -> comments = listOfComicCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
                        "comments", reader)
                // An explicit null and an absent key both leave nextToken null.
                2 -> nextToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required fields are checked; nextToken passes through as read, possibly
        // null.
        return FindComicEpisodeCommentsResponse(
            totalCommentCount = totalCommentCount ?: throw
                    Util.missingProperty("totalCommentCount", "total_comment_count", reader),
            comments = comments ?: throw Util.missingProperty("comments", "comments", reader),
            nextToken = nextToken
        )
    }

    override fun toJson(writer: JsonWriter, value: FindComicEpisodeCommentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_comment_count")
        intAdapter.toJson(writer, value.totalCommentCount)
        writer.name("comments")
        listOfComicCommentAdapter.toJson(writer, value.comments)
        writer.name("next_token")
        nullableStringAdapter.toJson(writer, value.nextToken)
        writer.endObject()
    }
}
