/*
 * Converts a CarouselImage to and from a JSON object whose keys tracking_id, url and image_url map
 * onto its three string properties. Reading collects each value into a local, skips keys it does
 * not know, and builds the object only after the closing brace. Writing emits all three keys in
 * that fixed order, and one String adapter serves every property.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarouselImageJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselImage>() {
    /**
     * Order matters: selectName returns the position of a matched key in this list, so the
     * branches 0, 1 and 2 below must line up with these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tracking_id", "url", "image_url"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "trackingId"
    )
    override fun fromJson(reader: JsonReader): CarouselImage {
        reader.beginObject()
        var trackingId: String? = null
        var url: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and a repeated key simply overwrites the
                // earlier value.
                0 -> trackingId = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "trackingId",
                    "tracking_id",
                    reader)
                1 -> url = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "imageUrl",
                    "image_url",
                    reader)
                -1 -> {
                    // Index -1 means an unknown key, so its name and its whole value, nested or
                    // not, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so an object with only url and
        // image_url fails here on tracking_id.
        return CarouselImage(trackingId?:throw Util.missingProperty(
            "trackingId",
            "tracking_id",
            reader), url?:throw Util.missingProperty(
            "url",
            "url",
            reader), imageUrl?:throw Util.missingProperty(
            "imageUrl",
            "image_url",
            reader))
    }
    override fun toJson(writer: JsonWriter, value: CarouselImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tracking_id")
        stringAdapter.toJson(writer, value.trackingId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("CarouselImage").append(')')
        return sb.toString()
    }
}
