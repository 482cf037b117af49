/*
 * Converts between a JSON object holding a "comic_titles" array and TagSearchComicTitlesResponse,
 * handing the array's elements to a Moshi list adapter for ComicTitleWithTags. fromJson walks the
 * object's names, keeps the list and skips all others, then throws if the list was null or absent;
 * toJson writes only that one field.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TagSearchComicTitlesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchComicTitlesResponse>() {
  /**
   * selectName returns 0 for this name and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comic_titles")

  private val comicTitlesAdapter: JsonAdapter<List<ComicTitleWithTags>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicTitleWithTags::class.java),
      emptySet(), "comicTitles")

  override fun fromJson(reader: JsonReader): TagSearchComicTitlesResponse {
    var comicTitles: List<ComicTitleWithTags>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, while a repeated key simply overwrites the earlier
        // list.
        0 -> comicTitles = comicTitlesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("comicTitles", "comic_titles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so an object without comic_titles fails here with a
    // missing-property error.
    return TagSearchComicTitlesResponse(
        comicTitles = comicTitles ?: throw Util.missingProperty("comicTitles", "comic_titles",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TagSearchComicTitlesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comic_titles")
    comicTitlesAdapter.toJson(writer, value.comicTitles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TagSearchComicTitlesResponse)"
}
