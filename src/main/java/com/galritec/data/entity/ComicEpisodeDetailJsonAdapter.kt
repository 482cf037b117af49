/*
 * Converts ComicEpisodeDetail to and from a JSON object with Moshi, mapping snake_case keys onto
 * its ten properties. Reading walks the object once, matching each key against a fixed options
 * table and filling local variables through per-type delegate adapters. A bitmask records which of
 * the three nullable link fields were seen. After the object closes, the instance is built
 * directly or, if any of those keys was absent, through a reflective constructor that takes the
 * mask. Writing emits every key in a fixed order, and the cached constructor is the only state
 * kept between calls.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComicEpisodeDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ComicEpisodeDetail>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson: id is 0 and next_episode is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "short_title",
        "comic_title",
        "episode_number",
        "page_count",
        "comment_count",
        "lead_link",
        "prev_episode",
        "next_episode"
    )

    /**
     * One Int delegate serves id, episode_number, page_count and comment_count; the last argument
     * only names a property for the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by title and short_title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val comicTitleAdapter: JsonAdapter<ComicTitleForEpisodeDetail> = moshi.adapter(
        ComicTitleForEpisodeDetail::class.java,
        emptySet(),
        "comicTitle"
    )

    private val leadLinkAdapter: JsonAdapter<LeadLink> = moshi.adapter(
        LeadLink::class.java,
        emptySet(),
        "leadLink"
    )

    /**
     * Declared with a nullable type and reused for both prev_episode and next_episode, so a JSON
     * null reads as null instead of failing.
     */
    private val comicEpisodeAdapter: JsonAdapter<ComicEpisode?> = moshi.adapter(
        ComicEpisode::class.java,
        emptySet(),
        "prevEpisode"
    )


    /**
     * Filled on the first reflective lookup and reused afterwards; Volatile makes the write
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ComicEpisodeDetail>? = null


    override fun fromJson(reader: JsonReader): ComicEpisodeDetail {
        // Each set bit asks the constructor to use a parameter's default; starting from -1 (all
        // ones) treats everything as defaulted until read. Bits 7, 8 and 9 (0x80, 0x100, 0x200)
        // belong to lead_link, prev_episode and next_episode, the eighth to tenth parameters.
        var mask0 = -1

        // Locals stay null until their key appears, and required ones are checked only after the
        // object ends, so a missing key and an explicit null raise different errors.
        var id: Int? = null
        var title: String? = null
        var shortTitle: String? = null
        var comicTitle: ComicTitleForEpisodeDetail? = null
        var episodeNumber: Int? = null
        var pageCount: Int? = null
        var commentCount: Int? = null
        var leadLink: LeadLink? = null
        var prevEpisode: ComicEpisode? = null
        var nextEpisode: ComicEpisode? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included.
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once through unexpectedNull,
                // which reports both the Kotlin and the JSON name.
                0 -> {
                    // id.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    // title.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                2 -> {
                    // shortTitle.
                    shortTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortTitle",
                        "short_title",
                        reader
                    )
                }
                3 -> {
                    // comicTitle.
                    comicTitle = comicTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "comicTitle",
                        "comic_title",
                        reader
                    )
                }
                4 -> {
                    // episodeNumber.
                    episodeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "episodeNumber",
                        "episode_number",
                        reader
                    )
                }
                5 -> {
                    // pageCount.
                    pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageCount",
                        "page_count",
                        reader
                    )
                }
                6 -> {
                    // commentCount.
                    commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentCount",
                        "comment_count",
                        reader
                    )
                }
                // A JSON null is accepted here and still clears bit 7, so an explicit null
                // replaces any class default with null.
                7 -> {
                    // leadLink.
                    leadLink = leadLinkAdapter.fromJson(reader)
                    // null default value.
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // prevEpisode.
                    prevEpisode = comicEpisodeAdapter.fromJson(reader)
                    // null default value.
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // nextEpisode.
                    nextEpisode = comicEpisodeAdapter.fromJson(reader)
                    // null default value.
                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }

        reader.endObject()


        // All defaulted properties were present: use the primary constructor.
        if (mask0 == 0x00000380.inv()) {
            // Required fields whose key never appeared still fail here through missingProperty.
            return ComicEpisodeDetail(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                shortTitle = shortTitle ?: throw Util.missingProperty("shortTitle", "short_title", reader),
                comicTitle = comicTitle ?: throw Util.missingProperty("comicTitle", "comic_title", reader),
                episodeNumber = episodeNumber ?: throw Util.missingProperty("episodeNumber", "episode_number", reader),
                pageCount = pageCount ?: throw Util.missingProperty("pageCount", "page_count", reader),
                commentCount = commentCount ?: throw Util.missingProperty("commentCount", "comment_count", reader),
                leadLink = leadLink,
                prevEpisode = prevEpisode,
                nextEpisode = nextEpisode
            )
        } else {
            // The signature is the ten property types followed by an int mask and the marker type,
            // which is Kotlin's constructor for default arguments; Int::class.javaPrimitiveType
            // and Integer.TYPE both denote primitive int.
            val constructorRefNew = constructorRef ?: ComicEpisodeDetail::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ComicTitleForEpisodeDetail::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                LeadLink::class.java,
                ComicEpisode::class.java,
                ComicEpisode::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // The constructor reads mask0 and substitutes defaults where a bit is still set; only
            // bits of parameters that declare defaults are consulted, so bits 0 to 6 staying set
            // does not matter. The trailing null fills the marker parameter.
            val newInstance = constructorRefNew.newInstance(
                // id.
                id ?: throw Util.missingProperty("id", "id", reader),
                // title.
                title ?: throw Util.missingProperty("title", "title", reader),
                // shortTitle.
                shortTitle ?: throw Util.missingProperty("shortTitle", "short_title", reader),
                // comicTitle.
                comicTitle ?: throw Util.missingProperty("comicTitle", "comic_title", reader),
                // episodeNumber.
                episodeNumber ?: throw Util.missingProperty("episodeNumber", "episode_number", reader),
                // pageCount.
                pageCount ?: throw Util.missingProperty("pageCount", "page_count", reader),
                // commentCount.
                commentCount ?: throw Util.missingProperty("commentCount", "comment_count", reader),
                // leadLink.
                leadLink,
                // prevEpisode.
                prevEpisode,
                // nextEpisode.
                nextEpisode,
                mask0,
                // DefaultConstructorMarker.
                null
            )
            return newInstance

        }

    }

    /**
     * The value must be non-null; callers needing null output wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ComicEpisodeDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key names mirror the options table, so output from here reads back through fromJson.
        writer.beginObject()

        // id.
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        // title.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        // shortTitle.
        writer.name("short_title")
        stringAdapter.toJson(writer, value.shortTitle)

        // comicTitle.
        writer.name("comic_title")
        comicTitleAdapter.toJson(writer, value.comicTitle)

        // episodeNumber.
        writer.name("episode_number")
        intAdapter.toJson(writer, value.episodeNumber)

        // pageCount.
        writer.name("page_count")
        intAdapter.toJson(writer, value.pageCount)

        // commentCount.
        writer.name("comment_count")
        intAdapter.toJson(writer, value.commentCount)

        // leadLink.
        writer.name("lead_link")
        // The same delegates used for reading write the nested objects, keeping both directions
        // symmetric.
        leadLinkAdapter.toJson(writer, value.leadLink)

        // prevEpisode.
        writer.name("prev_episode")
        comicEpisodeAdapter.toJson(writer, value.prevEpisode)

        // nextEpisode.
        writer.name("next_episode")
        comicEpisodeAdapter.toJson(writer, value.nextEpisode)

        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(ComicEpisodeDetail)"
}
