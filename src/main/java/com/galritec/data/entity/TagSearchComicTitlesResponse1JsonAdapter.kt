/*
 * Reads and writes TagSearchComicTitlesResponse1 as a JSON object whose only known field,
 * ad_titles, is passed to a Moshi list adapter for ComicAdTitle elements. fromJson skips any other
 * field and throws if ad_titles is null or absent. toJson writes only that field and rejects a
 * null value.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST")
class TagSearchComicTitlesResponse1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagSearchComicTitlesResponse1>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad_titles"
    )

    @Suppress("UNCHECKED_CAST")
    private val listOfComicAdTitleAdapter: JsonAdapter<List<ComicAdTitle>> = moshi.adapter<List<ComicAdTitle>>(Types.newParameterizedType(MutableList::class.java, ComicAdTitle::class.java), emptySet(), "adTitles")


    override fun fromJson(reader: JsonReader): TagSearchComicTitlesResponse1 {
        var adTitles: List<ComicAdTitle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array yields an empty list and is accepted; only a JSON null throws
                // here.
                0 -> adTitles = listOfComicAdTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adTitles", "ad_titles", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when ad_titles never appeared in the object.
        return TagSearchComicTitlesResponse1(
                   adTitles = adTitles ?: throw Util.missingProperty("adTitles", "ad_titles", reader)
               )
    }

    override fun toJson(writer: JsonWriter, value: TagSearchComicTitlesResponse1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_titles")
        listOfComicAdTitleAdapter.toJson(writer, value.adTitles)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("TagSearchComicTitlesResponse1").append(')') }
    }
}
