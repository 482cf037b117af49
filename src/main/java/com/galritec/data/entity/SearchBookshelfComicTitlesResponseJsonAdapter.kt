/*
 * Reads and writes SearchBookshelfComicTitlesResponse as a JSON object with the keys comic_titles
 * and next_token. comic_titles is required, so fromJson throws when it is JSON null or missing.
 * next_token may be absent; in that case the bitmask routes construction through the cached
 * reflective constructor so the parameter's default applies. toJson writes both keys in a fixed
 * order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchBookshelfComicTitlesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchBookshelfComicTitlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comic_titles", "next_token")

  private val listOfComicTitleAdapter: JsonAdapter<List<BookshelfComicTitle>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, BookshelfComicTitle::class.java),
        emptySet(), "comicTitles")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextToken")

  @Volatile
  private var constructorRef: Constructor<SearchBookshelfComicTitlesResponse>? = null

  override fun fromJson(reader: JsonReader): SearchBookshelfComicTitlesResponse {
    var comicTitles: List<BookshelfComicTitle>? = null
    var nextToken: String? = null
    // Only bit 1, for next_token, is ever cleared; comic_titles has no default and is tracked by
    // its null check instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null value fails here with unexpectedNull, which is distinct
          // from the missingProperty error raised after the loop when the key never appeared.
          comicTitles = listOfComicTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comicTitles",
              "comic_titles", reader)
        }

        1 -> {
          nextToken = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffd means next_token was read, so no default is needed; if it was absent, the mask
    // stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      return SearchBookshelfComicTitlesResponse(
          comicTitles = comicTitles ?: throw Util.missingProperty("comicTitles", "comic_titles",
              reader)
          ,
          nextToken = nextToken
      )
    }
    // These parameter types must match the constructor's JVM signature: the list, the string, the
    // int mask and the marker type.
    val localConstructor: Constructor<SearchBookshelfComicTitlesResponse> = this.constructorRef ?:
            SearchBookshelfComicTitlesResponse::class.java.getDeclaredConstructor(
            MutableList::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        comicTitles ?: throw Util.missingProperty("comicTitles", "comic_titles", reader),
        nextToken,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchBookshelfComicTitlesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comic_titles")
    listOfComicTitleAdapter.toJson(writer, value.comicTitles)
    writer.name("next_token")
    nullableStringAdapter.toJson(writer, value.nextToken)
    writer.endObject()
  }

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("SearchBookshelfComicTitlesResponse")
      append(')') }
}
