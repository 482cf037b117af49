/*
 * Reads and writes FindComicFeatureResponse JSON by delegating to int, string and list adapters
 * built once from the given Moshi instance. fromJson collects the four keys into nullable locals,
 * skips unknown keys, and throws if any key is null or absent. The class has no defaults, so the
 * primary constructor is called directly, with no mask or reflection.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FindComicFeatureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FindComicFeatureResponse>() {

    /**
     * selectName returns an index into this list, and that index must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pathname", "title", "comic_titles")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by pathname and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pathname")

    /**
     * Built from a parameterized List type so each element goes through Moshi's adapter for
     * ComicTitleWithTags.
     */
    private val comicTitlesAdapter: JsonAdapter<List<ComicTitleWithTags>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ComicTitleWithTags::class.java), emptySet(), "comicTitles")

    override fun fromJson(reader: JsonReader): FindComicFeatureResponse {
        var id: Int? = null
        var pathname: String? = null
        var title: String? = null
        var comicTitles: List<ComicTitleWithTags>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails immediately via unexpectedNull; a repeated key overwrites the
                // earlier value.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> pathname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pathname", "pathname", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> comicTitles = comicTitlesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comicTitles", "comic_titles", reader)
            }
        }
        reader.endObject()
        // Keys never seen stay null and fail here via missingProperty, after the whole object has
        // been consumed.
        val idValue = id ?: throw Util.missingProperty("id", "id", reader)
        val pathnameValue = pathname ?: throw Util.missingProperty("pathname", "pathname", reader)
        val titleValue = title ?: throw Util.missingProperty("title", "title", reader)
        val comicTitlesValue = comicTitles ?: throw Util.missingProperty("comicTitles", "comic_titles", reader)
        return FindComicFeatureResponse(idValue, pathnameValue, titleValue, comicTitlesValue)
    }

    override fun toJson(writer: JsonWriter, value: FindComicFeatureResponse?) {
        // A null response is rejected; wrap this adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String = "GeneratedJsonAdapter(FindComicFeatureResponse)"
}
