/*
 * Converts ComicEpisode objects to and from JSON objects whose snake_case keys map onto its ten
 * properties. Reading matches each key against the options table and keeps the values in local
 * nullables. It then builds the object, failing on a null or absent value for every property
 * except coinCount. A bit mask records whether coin_count was seen: if it was, the primary
 * constructor is called directly; if not, a cached reflective constructor receives the mask so
 * ComicEpisode supplies its own coinCount default. Writing emits all ten keys in a fixed order
 * through the same shared adapters.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ComicEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<ComicEpisode>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the
   * numbered branches in fromJson; reordering it would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "volume_number",
      "volume_image_url", "episode_number", "title", "short_title", "reading_type", "updated_at",
      "comment_count", "coin_count")

  /**
   * One Int adapter serves id, volume_number, episode_number and comment_count; the trailing name
   * is only the label passed to Moshi for the lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by volume_image_url, title and short_title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "volumeImageUrl")

  private val readingTypeAdapter: JsonAdapter<ComicEpisode.ReadingType> =
      moshi.adapter(ComicEpisode.ReadingType::class.java, emptySet(), "readingType")

  /**
   * Resolved from the supplied Moshi instance, so that instance must be able to provide an adapter
   * for Date, or the lookup fails when this adapter is built.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "updatedAt")

  /**
   * Uses the boxed Integer type, whose adapter accepts a JSON null and returns Kotlin null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "coinCount")

  @Volatile
  private var constructorRef: Constructor<ComicEpisode>? = null

  override fun fromJson(reader: JsonReader): ComicEpisode {
    var id: Int? = null
    var volumeNumber: Int? = null
    var volumeImageUrl: String? = null
    var episodeNumber: Int? = null
    var title: String? = null
    var shortTitle: String? = null
    var readingType: ComicEpisode.ReadingType? = null
    var updatedAt: Date? = null
    var commentCount: Int? = null
    var coinCount: Int? = null
    // Starts with all bits set. Bit 9 (0x200) matches coinCount's position as the tenth
    // constructor parameter and is cleared once coin_count is read, so a set bit means the
    // constructor default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required key fails here with unexpectedNull, while a key that never
        // appears fails later with missingProperty; a repeated key simply overwrites the earlier
        // value.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> volumeNumber = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("volumeNumber", "volume_number", reader)
        2 -> volumeImageUrl = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("volumeImageUrl", "volume_image_url", reader)
        3 -> episodeNumber = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("episodeNumber", "episode_number", reader)
        4 -> title = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("title", "title", reader)
        5 -> shortTitle = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("shortTitle", "short_title", reader)
        6 -> readingType = readingTypeAdapter.fromJson(reader) ?:
            throw unexpectedNull("readingType", "reading_type", reader)
        7 -> updatedAt = dateAdapter.fromJson(reader) ?:
            throw unexpectedNull("updatedAt", "updated_at", reader)
        8 -> commentCount = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("commentCount", "comment_count", reader)
        9 -> {
          // An explicit null is accepted and still clears the bit, so {"coin_count": null} yields
          // coinCount = null rather than the constructor default.
          coinCount = nullableIntAdapter.fromJson(reader)
          // -1 with 0x200 cleared gives 0xFFFFFDFF.
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only when coin_count was present, since no other branch touches the mask.
    if (mask0 == 0xFFFFFDFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ComicEpisode(
          id = id ?: throw missingProperty("id", "id", reader),
          volumeNumber = volumeNumber ?: throw missingProperty("volumeNumber", "volume_number",
              reader),
          volumeImageUrl = volumeImageUrl ?: throw missingProperty("volumeImageUrl",
              "volume_image_url", reader),
          episodeNumber = episodeNumber ?: throw missingProperty("episodeNumber", "episode_number",
              reader),
          title = title ?: throw missingProperty("title", "title", reader),
          shortTitle = shortTitle ?: throw missingProperty("shortTitle", "short_title", reader),
          readingType = readingType ?: throw missingProperty("readingType", "reading_type", reader),
          updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
          commentCount = commentCount ?: throw missingProperty("commentCount", "comment_count",
              reader),
          coinCount = coinCount
      )
    }
    // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
    val localConstructor: Constructor<ComicEpisode> = this.constructorRef ?:
        ComicEpisode::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, ComicEpisode.ReadingType::class.java,
            Date::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // The argument list mirrors the ten properties, then the Int mask, then null for the marker
    // slot; if the parameter types above don't match ComicEpisode's declared properties,
    // getDeclaredConstructor throws NoSuchMethodException. With mask -1 the coinCount argument,
    // null here, is ignored and ComicEpisode's default is used, while required properties are
    // still checked for null first.
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        volumeNumber ?: throw missingProperty("volumeNumber", "volume_number", reader),
        volumeImageUrl ?: throw missingProperty("volumeImageUrl", "volume_image_url", reader),
        episodeNumber ?: throw missingProperty("episodeNumber", "episode_number", reader),
        title ?: throw missingProperty("title", "title", reader),
        shortTitle ?: throw missingProperty("shortTitle", "short_title", reader),
        readingType ?: throw missingProperty("readingType", "reading_type", reader),
        updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
        commentCount ?: throw missingProperty("commentCount", "comment_count", reader),
        coinCount,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ComicEpisode?) {
    // Rejects null instead of writing a JSON null, so callers that may pass null need a nullSafe()
    // wrapper around this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and the coin_count name is written
    // even when its value is null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("volume_number")
    intAdapter.toJson(writer, value.volumeNumber)
    writer.name("volume_image_url")
    stringAdapter.toJson(writer, value.volumeImageUrl)
    writer.name("episode_number")
    intAdapter.toJson(writer, value.episodeNumber)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("short_title")
    stringAdapter.toJson(writer, value.shortTitle)
    writer.name("reading_type")
    readingTypeAdapter.toJson(writer, value.readingType)
    writer.name("updated_at")
    dateAdapter.toJson(writer, value.updatedAt)
    writer.name("comment_count")
    intAdapter.toJson(writer, value.commentCount)
    writer.name("coin_count")
    nullableIntAdapter.toJson(writer, value.coinCount)
    writer.endObject()
  }

  /**
   * Returns the fixed label GeneratedJsonAdapter(ComicEpisode); 44 only sets the builder's initial
   * capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ComicEpisode").append(')') }
}
