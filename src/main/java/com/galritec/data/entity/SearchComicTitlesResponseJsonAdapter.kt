/*
 * Reads and writes SearchComicTitlesResponse as a JSON object with the keys comic_titles,
 * total_count and next_token. fromJson requires comic_titles and throws when it is JSON null or
 * absent. It tracks the two optional keys in a bitmask: when both are present it calls the
 * constructor directly, and otherwise a reflective constructor cached in constructorRef fills the
 * absent ones with their defaults. toJson writes all three keys in a fixed order using the same
 * per-field adapters.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchComicTitlesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchComicTitlesResponse>() {
  /**
   * Positions 0, 1 and 2 here are the values selectName returns and that the when in fromJson
   * branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comic_titles", "total_count",
      "next_token")

  private val listOfComicTitleWithTagsAtAdapter: JsonAdapter<List<ComicTitleWithTags>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicTitleWithTags::class.java),
      emptySet(), "comicTitles")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextToken")

  @Volatile
  private var constructorRef: Constructor<SearchComicTitlesResponse>? = null

  override fun fromJson(reader: JsonReader): SearchComicTitlesResponse {
    var comicTitles: List<ComicTitleWithTags>? = null
    var totalCount: Int? = null
    var nextToken: String? = null
    // Bit 1 marks total_count and bit 2 marks next_token; bit 0 is never cleared because
    // comic_titles has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comicTitles = listOfComicTitleWithTagsAtAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("comicTitles", "comic_titles", reader)
        }

        1 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          nextToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both optional keys clears bits 1 and 2, turning -1 into 0xfffffff9. With only
    // total_count read, the mask is 0xfffffffb, so next_token takes its default through the else
    // branch.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SearchComicTitlesResponse(
          comicTitles = comicTitles ?: throw Util.missingProperty("comicTitles", "comic_titles",
              reader),
          totalCount = totalCount,
          nextToken = nextToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SearchComicTitlesResponse> = this.constructorRef ?:
          SearchComicTitlesResponse::class.java.getDeclaredConstructor(java.util.List::class.java,
          java.lang.Integer::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // comic_titles is checked before the reflective call, so an absent key throws
      // missingProperty rather than passing null for a non-null parameter.
      localConstructor.newInstance(
          comicTitles ?: throw Util.missingProperty("comicTitles", "comic_titles", reader),
          totalCount,
          nextToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchComicTitlesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comic_titles")
    listOfComicTitleWithTagsAtAdapter.toJson(writer, value.comicTitles)
    // A null totalCount or nextToken is still passed to its adapter, which writes a JSON null when
    // the writer allows it.
    writer.name("total_count")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.name("next_token")
    nullableStringAdapter.toJson(writer, value.nextToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SearchComicTitlesResponse").append(')') }
}
