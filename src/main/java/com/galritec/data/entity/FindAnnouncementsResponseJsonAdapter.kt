/*
 * Reads and writes FindAnnouncementsResponse JSON through Moshi. The announcements list uses an
 * adapter for the parameterized type List<Announcement>, and next_token uses a nullable String
 * adapter. Because nextToken has a default, fromJson records in a bitmask whether the key
 * appeared. It then picks either the plain constructor or a cached reflective constructor that
 * applies the default.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class FindAnnouncementsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FindAnnouncementsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("announcements", "next_token")

  /**
   * Types.newParameterizedType builds the List<Announcement> type so that Moshi resolves an
   * adapter for the element type instead of a raw List.
   */
  private val announcementsAdapter: JsonAdapter<List<Announcement>> =
      moshi.adapter<List<Announcement>>(Types.newParameterizedType(List::class.java,
      Announcement::class.java), emptySet(), "announcements")

  private val nextTokenAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "nextToken")

  /**
   * Filled by the first fromJson call that needs the defaults path, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<FindAnnouncementsResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("FindAnnouncementsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): FindAnnouncementsResponse {
    var announcements: List<Announcement>? = null
    var nextToken: String? = null
    // Bit 1 (0x2) stands for nextToken, the second constructor parameter. It stays set while the
    // key is absent, so the default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          announcements = announcementsAdapter.fromJson(reader) ?:
              throw unexpectedNull("announcements", "announcements", reader)
        }
        1 -> {
          nextToken = nextTokenAdapter.fromJson(reader)
          // Mark the defaulted nextToken parameter as explicitly set.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: announcements [] with next_token present clears bit 1, giving 0xfffffffd, and the
    // plain constructor runs. Without next_token, mask0 stays -1 and the reflective path fills in
    // the null default. An explicit null next_token also clears the bit and is passed on as null.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FindAnnouncementsResponse(
        announcements = announcements ?: throw missingProperty("announcements", "announcements",
            reader),
        nextToken = nextToken
      )
    }
    // The signature is List, String, the primitive int mask, and the default-constructor marker.
    val localConstructor: Constructor<FindAnnouncementsResponse> = this.constructorRef ?:
        FindAnnouncementsResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // A missing announcements key throws missingProperty before construction; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        announcements ?: throw missingProperty("announcements", "announcements", reader),
        nextToken,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value. Writes both keys in order and passes a null nextToken to the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: FindAnnouncementsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("announcements")
    announcementsAdapter.toJson(writer, value_.announcements)
    writer.name("next_token")
    nextTokenAdapter.toJson(writer, value_.nextToken)
    writer.endObject()
  }
}
