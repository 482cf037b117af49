/*
 * Converts ComicComment to and from JSON objects, matching keys by index against a fixed name
 * table. Reading collects each field into a nullable local and skips unknown keys. It builds the
 * comment only after the object is closed. Writing emits all five keys in a fixed order. Nested
 * values go through adapters looked up once from the supplied Moshi when the adapter is
 * constructed.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("ClassName")
class ComicCommentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ComicComment>() {

    /**
     * Order matters here: selectName returns the matched key's position in this table, so index 0
     * is "id" and index 4 is "nickname".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "posted_at", "text", "like_count",
            "nickname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is resolved when the adapter is built, so a Moshi instance with no Date adapter
     * registered fails at construction rather than during a parse.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "postedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "likeCount")

    override fun fromJson(reader: JsonReader): ComicComment {
        reader.beginObject()
        var id: String? = null
        var postedAt: Date? = null
        var text: String? = null
        var likeCount: Int? = null
        var nickname: String? = null
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. An explicit JSON null throws
            // unexpectedNull at once, naming both the Kotlin property and the JSON key.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> postedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedAt",
                        "posted_at", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
                        "like_count", reader)
                4 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                        "nickname", reader)
                -1 -> {
                    // Unknown name: skip both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here. For {"id":"a"}, the loop succeeds, but construction
        // throws missingProperty for posted_at, the first missing field checked.
        return ComicComment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                postedAt = postedAt ?: throw Util.missingProperty("postedAt", "posted_at", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                likeCount = likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ComicComment?) {
        // Null is rejected rather than written as a JSON null. Callers that need nulls must wrap
        // the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("posted_at")
            dateAdapter.toJson(writer, value.postedAt)
            name("text")
            stringAdapter.toJson(writer, value.text)
            name("like_count")
            intAdapter.toJson(writer, value.likeCount)
            name("nickname")
            stringAdapter.toJson(writer, value.nickname)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComicComment)"
}
