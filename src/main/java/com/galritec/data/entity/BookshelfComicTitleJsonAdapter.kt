package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts a bookshelf title object of three string fields, key, title and image_url, to and from
 * JSON with one shared String adapter. Reading accepts extra keys and any key order but rejects
 * null or absent fields; writing always emits all three keys in that fixed order.
 */
class BookshelfComicTitleJsonAdapter(moshi: Moshi) : JsonAdapter<BookshelfComicTitle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "image_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): BookshelfComicTitle {
        var key: String? = null
        var title: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        // Example: {"title":"T","key":"k","image_url":"u","rank":1} reads title, then key, skips
        // rank, reads image_url, and yields BookshelfComicTitle("k","T","u").
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName and skipValue
                    // together step over the whole entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing checks run in parameter order, so an object lacking both key and title
        // reports key.
        return BookshelfComicTitle(
            key ?: throw Util.missingProperty("key", "key", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookshelfComicTitle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookshelfComicTitle)"
}
