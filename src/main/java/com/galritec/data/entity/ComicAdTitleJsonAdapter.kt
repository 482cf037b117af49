/*
 * Reads and writes ComicAdTitle as a JSON object whose three fields all go through a single String
 * adapter from Moshi. fromJson matches each name against a prebuilt options table and keeps the
 * last value seen for each field. It skips unknown fields and builds the entity only after the
 * object closes. toJson writes the three fields in a fixed order and rejects a null value.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST")
class ComicAdTitleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComicAdTitle>() {
    /**
     * The order of these names must match the when branches in fromJson: 0 is key, 1 is title and
     * 2 is image_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "title",
        "image_url"
    )

    @Suppress("UNCHECKED_CAST")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "key")


    override fun fromJson(reader: JsonReader): ComicAdTitle {
        var key: String? = null
        var title: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null throws at once instead of being stored, and a repeated name
                // overwrites the earlier value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                -1 -> {
                    // Unknown names come back as -1, so both the name and its value are skipped to
                    // keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object throws here, after endObject, naming both the property
        // and its JSON name.
        return ComicAdTitle(
                   key = key ?: throw Util.missingProperty("key", "key", reader),
                   title = title ?: throw Util.missingProperty("title", "title", reader),
                   imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
               )
    }

    override fun toJson(writer: JsonWriter, value: ComicAdTitle?) {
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

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("ComicAdTitle").append(')') }
    }
}
