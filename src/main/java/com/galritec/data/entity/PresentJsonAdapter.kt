/*
 * Reads and writes Present as a JSON object through per-type adapters taken from the Moshi
 * instance when this adapter is built. fromJson gathers all five fields into nullable locals,
 * skips unknown keys, and then calls the constructor. Because every property is required, it needs
 * no default mask or reflective constructor. toJson emits the keys in the same fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Generated JsonAdapter for [Present].
 */
@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
public class PresentJsonAdapter(moshi: Moshi) : JsonAdapter<Present>() {
  /**
   * Index order drives the when in fromJson: id is 0 and is_received is 4, while unknown keys give
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "contents",
      "expires_at", "is_received")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by type and contents, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The Moshi passed in must provide a Date adapter, or building this adapter fails.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "expiresAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isReceived")

  public override fun toString(): String = "GeneratedJsonAdapter(Present)"

  public override fun fromJson(reader: JsonReader): Present {
    var id: Int? = null
    var type: String? = null
    var contents: String? = null
    var expiresAt: Date? = null
    var isReceived: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null for any field throws unexpectedNull; when a key is repeated, its last value
        // wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        2 -> contents = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)

        3 -> expiresAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expires_at", reader)

        4 -> isReceived = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReceived",
            "is_received", reader)
      }
    }
    reader.endObject()
    // A key missing from the input fails here with missingProperty, which names both the property
    // and its JSON key. For example, input lacking is_received fails even when the other four keys
    // are present.
    return Present(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
        isReceived = isReceived ?: throw Util.missingProperty("isReceived", "is_received", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Present?) {
    // Null values throw; wrap this adapter with nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("contents")
    stringAdapter.toJson(writer, value_.contents)
    writer.name("expires_at")
    dateAdapter.toJson(writer, value_.expiresAt)
    writer.name("is_received")
    booleanAdapter.toJson(writer, value_.isReceived)
    writer.endObject()
  }
}
