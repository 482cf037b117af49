/*
 * Parses and writes ReadComicEpisodeResponse JSON, mapping seven snake_case keys to constructor
 * parameters through adapters obtained from Moshi once at construction. fromJson reads keys in any
 * order into nullable locals and records in mask0 which defaulted fields appeared. It then calls
 * either the primary constructor or Kotlin's synthetic defaults constructor, found by reflection.
 * toJson writes all seven keys in declaration order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ReadComicEpisodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadComicEpisodeResponse>() {
  /**
   * selectName returns indices in this order, so the when branches 0 to 6 must stay aligned with
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coin_count", "sp_ticket_count",
      "read_type", "read_at", "recovers_at", "expires_at", "purchased")

  /**
   * Shared by coin_count and sp_ticket_count; the name argument only labels error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coinCount")

  private val readTypeAdapter: JsonAdapter<ReadComicEpisodeResponse.ReadType> =
      moshi.adapter(ReadComicEpisodeResponse.ReadType::class.java, emptySet(), "readType")

  private val readAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "readAt")

  /**
   * Used for both recovers_at and expires_at, and unlike readAtAdapter it accepts null.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "recoversAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "purchased")

  @Volatile
  private var constructorRef: Constructor<ReadComicEpisodeResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReadComicEpisodeResponse)"

  override fun fromJson(reader: JsonReader): ReadComicEpisodeResponse {
    var coinCount: Int? = null
    var spTicketCount: Int? = null
    var readType: ReadComicEpisodeResponse.ReadType? = null
    var readAt: Date? = null
    var recoversAt: Date? = null
    var expiresAt: Date? = null
    var purchased: Boolean? = null
    reader.beginObject()
    // All bits start set. Each optional key found clears its bit: 0x10 for recovers_at, 0x20 for
    // expires_at and 0x40 for purchased, matching parameter positions 4, 5 and 6.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coinCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinCount",
              "coin_count", reader)
        }
        1 -> {
          spTicketCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "spTicketCount", "sp_ticket_count", reader)
        }
        2 -> {
          readType = readTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readType",
              "read_type", reader)
        }
        3 -> {
          readAt = readAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readAt",
              "read_at", reader)
        }
        4 -> {
          // A present key clears its bit even when its value is null, so an explicit null is kept
          // rather than replaced by the default.
          recoversAt = nullableDateAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          expiresAt = nullableDateAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          purchased = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before any required-field check, so a missing-property error arrives
    // only after the full object is read.
    reader.endObject()
    // -1 with 0x70 cleared is -113, meaning all three optional keys appeared, so the primary
    // constructor can be called directly without reflection.
    return if (mask0 == -113) {
      ReadComicEpisodeResponse(
          coinCount = coinCount ?: throw Util.missingProperty("coinCount", "coin_count",
          reader),
          spTicketCount = spTicketCount ?: throw Util.missingProperty("spTicketCount",
          "sp_ticket_count", reader),
          readType = readType ?: throw Util.missingProperty("readType", "read_type", reader),
          readAt = readAt ?: throw Util.missingProperty("readAt", "read_at", reader),
          recoversAt = recoversAt,
          expiresAt = expiresAt,
          purchased = purchased
      )
    } else {
      // Kotlin's defaults constructor takes the seven parameters, then an Int bitmask whose set
      // bits select declared defaults, then a marker argument passed as null.
      val localConstructor = constructorRef ?: ReadComicEpisodeResponse::
          class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          ReadComicEpisodeResponse.ReadType::class.java, Date::class.java, Date::class.java,
          Date::class.java, Boolean::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it}
      // The required fields are still checked here, so a missing one throws missingProperty before
      // newInstance runs.
      localConstructor.newInstance(
          coinCount ?: throw Util.missingProperty("coinCount", "coin_count", reader),
          spTicketCount ?: throw Util.missingProperty("spTicketCount", "sp_ticket_count",
              reader),
          readType ?: throw Util.missingProperty("readType", "read_type", reader),
          readAt ?: throw Util.missingProperty("readAt", "read_at", reader),
          recoversAt,
          expiresAt,
          purchased,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ReadComicEpisodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, null optionals included; whether null pairs appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("coin_count")
    intAdapter.toJson(writer, value.coinCount)
    writer.name("sp_ticket_count")
    intAdapter.toJson(writer, value.spTicketCount)
    writer.name("read_type")
    readTypeAdapter.toJson(writer, value.readType)
    writer.name("read_at")
    readAtAdapter.toJson(writer, value.readAt)
    writer.name("recovers_at")
    nullableDateAdapter.toJson(writer, value.recoversAt)
    writer.name("expires_at")
    nullableDateAdapter.toJson(writer, value.expiresAt)
    writer.name("purchased")
    nullableBooleanAdapter.toJson(writer, value.purchased)
    writer.endObject()
  }
}
