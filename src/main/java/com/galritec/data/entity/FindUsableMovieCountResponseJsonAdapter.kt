/*
 * Turns a FindUsableMovieCountResponse into a JSON object with one key, movie_count, and back.
 * fromJson matches each name in the object against options, reads a matched value through
 * intAdapter and skips all other keys. It builds the response only after the object closes. toJson
 * writes that one key from movieCount.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FindUsableMovieCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FindUsableMovieCountResponse>() {
    /**
     * The position of each name here is the number that selectName returns, so "movie_count" is
     * branch 0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("movie_count")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "movieCount")

    override fun fromJson(reader: JsonReader): FindUsableMovieCountResponse {
        var movieCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once rather than leaving the count unset. If the key
                // appears twice, the later value wins.
                0 -> movieCount =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("movieCount", "movie_count",
                            reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The null check reaches this throw only when the key never appeared. For example,
        // {"other":1} is skipped entirely and then fails here with missingProperty.
        return FindUsableMovieCountResponse(
            movieCount = movieCount ?: throw missingProperty("movieCount", "movie_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FindUsableMovieCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_" + " was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movie_count")
        intAdapter.toJson(writer, value.movieCount)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FindUsableMovieCountResponse)"
}
