/*
 * Reads and writes FindComicTicketResponse as a JSON object with the keys "usable" and
 * "recovers_at", handing each value to an adapter taken from the Moshi instance. fromJson walks
 * the object once, storing values in locals and recording in a bit mask whether recovers_at
 * appeared. It then builds the result either directly or through a reflected constructor that is
 * cached in a volatile field shared across calls. toJson always writes both keys.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

class FindComicTicketResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FindComicTicketResponse>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is usable and 1 is recovers_at.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("usable", "recovers_at")

  private val usableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "usable")

  private val recoversAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "recoversAt")

  @Volatile
  private var constructorRef: Constructor<FindComicTicketResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FindComicTicketResponse)"

  override fun fromJson(reader: JsonReader): FindComicTicketResponse {
    var usable: Boolean? = null
    var recoversAt: Date? = null
    // Starts with every bit set; bit 1 is cleared once recovers_at is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for usable fails here; an absent key fails later through
        // missingProperty.
        0 -> usable = usableAdapter.fromJson(reader) ?: throw unexpectedNull("usable", "usable",
            reader)
        1 -> {
          recoversAt = recoversAtAdapter.fromJson(reader)
          // Clears bit 1, so -1 becomes 0xfffffffd, even when the value read is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when recovers_at was present, so every argument is known and
    // the plain constructor applies.
    return if (mask0 == 0xfffffffd.toInt()) {
      FindComicTicketResponse(
          usable = usable ?: throw missingProperty("usable", "usable", reader),
          recoversAt = recoversAt
      )
    } else {
      // Otherwise bit 1 is still set, so the default-arguments constructor gives recoversAt its
      // declared default; the trailing null fills the marker parameter.
      val localConstructor = constructorRef ?:
          FindComicTicketResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      localConstructor.newInstance(
          usable ?: throw missingProperty("usable", "usable", reader),
          recoversAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FindComicTicketResponse?) {
    // Null values are rejected; callers that need them must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("usable")
    usableAdapter.toJson(writer, value_.usable)
    writer.name("recovers_at")
    recoversAtAdapter.toJson(writer, value_.recoversAt)
    writer.endObject()
  }
}
