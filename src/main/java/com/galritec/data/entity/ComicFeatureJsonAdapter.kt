/*
 * Converts ComicFeature objects to and from JSON objects with keys id, pathname, title and
 * comic_titles. fromJson matches each key by its index in the options table, keeps values in local
 * nullables and skips unknown keys. It then calls the constructor directly, with no default mask.
 * Every property is required: an explicit null fails with unexpectedNull and an absent key with
 * missingProperty. toJson writes the four keys back in the same order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ComicFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<ComicFeature>() {
  /**
   * Indices 0 to 3 here are the branch numbers in fromJson, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pathname", "title",
      "comic_titles")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pathname")

  /**
   * Requests a parameterized List<ComicTitle> type so each array element is decoded through
   * Moshi's adapter for ComicTitle.
   */
  private val comicTitlesAdapter: JsonAdapter<List<ComicTitle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicTitle::class.java),
          emptySet(), "comicTitles")

  override fun fromJson(reader: JsonReader): ComicFeature {
    var id: Int? = null
    var pathname: String? = null
    var title: String? = null
    var comicTitles: List<ComicTitle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("id", "id", reader)
        1 -> pathname = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("pathname", "pathname", reader)
        2 -> title = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("title", "title", reader)
        // An empty array is accepted and yields an empty list; only a JSON null fails here.
        3 -> comicTitles = comicTitlesAdapter.fromJson(reader) ?:
            throw unexpectedNull("comicTitles", "comic_titles", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked as the arguments are evaluated in declaration order, so the first
    // absent property is the one reported.
    return ComicFeature(
        id = id ?: throw missingProperty("id", "id", reader),
        pathname = pathname ?: throw missingProperty("pathname", "pathname", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        comicTitles = comicTitles ?: throw missingProperty("comicTitles", "comic_titles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ComicFeature?) {
    // Rejects null; wrap this adapter with nullSafe() to emit a JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("pathname")
    stringAdapter.toJson(writer, value.pathname)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("comic_titles")
    comicTitlesAdapter.toJson(writer, value.comicTitles)
    writer.endObject()
  }

  /**
   * Returns the fixed label GeneratedJsonAdapter(ComicFeature); 46 only sets the builder's initial
   * capacity.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ComicFeature").append(')') }
}
