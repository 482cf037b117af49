/*
 * Reads and writes ComicCarouselTitle as a JSON object with the required string keys key and
 * image_url. The read loop fills two locals and skips unknown keys. The object is built only after
 * endObject, so any missing or null value raises an error rather than yielding a partial entry.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComicCarouselTitleJsonAdapter(moshi: Moshi) : JsonAdapter<ComicCarouselTitle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "image_url")

    /**
     * One String adapter serves both properties, even though the name passed here is that of the
     * first property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key"
    )

    override fun fromJson(reader: JsonReader): ComicCarouselTitle {
        reader.beginObject()
        var key: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "key", "key",
                    reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "imageUrl",
                    "image_url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"key":"a"} throws here as a missing image_url, and the error gives both
        // the Kotlin name and the JSON name.
        return ComicCarouselTitle(key?:throw Util.missingProperty("key",
            "key", reader), imageUrl?:throw Util.missingProperty("imageUrl", "image_url", reader))
    }

    override fun toJson(writer: JsonWriter, value: ComicCarouselTitle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 fits the 40-character result GeneratedJsonAdapter(ComicCarouselTitle).
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("ComicCarouselTitle").append(')')
        return sb.toString()
    }
}
