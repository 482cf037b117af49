/*
 * Converts LeadLink to and from a JSON object with the keys url and image_url, using one String
 * adapter for both fields. Reading fills two nullable locals before building the object. A null
 * value therefore fails at its key, and an absent key fails after endObject.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeadLinkJsonAdapter(moshi: Moshi) : JsonAdapter<LeadLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image_url")

  /**
   * The trailing "url" is only the name used in errors, though the same adapter also reads
   * imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): LeadLink {
    var url: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, so 0 is url and 1 is image_url; -1 means any
      // other key.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LeadLink(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LeadLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order url then image_url, whatever their input order.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LeadLink)"
}
