/*
 * Reads and writes Eyecatch JSON objects through Moshi, sending both string fields to one String
 * adapter. fromJson collects the two values by their index in options and calls the plain
 * constructor, since neither property has a default. toJson writes both keys in a fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class EyecatchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Eyecatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "background_color")

  private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "imageUrl")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Eyecatch").append(')')
    }

  /**
   * An explicit null on either key throws unexpectedNull during the loop, while a missing key
   * throws missingProperty once the object is closed. Unknown keys are skipped, and a repeated key
   * keeps the last value.
   */
  override fun fromJson(reader: JsonReader): Eyecatch {
    var imageUrl: String? = null
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = imageUrlAdapter.fromJson(reader) ?:
            throw unexpectedNull("imageUrl", "image_url", reader)
        1 -> backgroundColor = imageUrlAdapter.fromJson(reader) ?:
            throw unexpectedNull("backgroundColor", "background_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Eyecatch(
        imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
        backgroundColor = backgroundColor ?: throw missingProperty("backgroundColor",
            "background_color", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe() for
   * nullable use.
   */
  override fun toJson(writer: JsonWriter, value_: Eyecatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    imageUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("background_color")
    imageUrlAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
