/*
 * Converts ComicRanking objects to and from JSON objects with Moshi, mapping snake_case keys such
 * as image_url to the Kotlin properties. fromJson reads the object in one pass. It matches each
 * name to an index in options and keeps each value in a local variable. It also records in mask
 * whether note appeared. It then builds the result either through the primary constructor or, when
 * note was absent, through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all fourteen keys in a fixed order, using per-type adapters
 * obtained once from the Moshi instance passed in.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ComicRankingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComicRanking>() {
    /**
     * Order matters: selectName returns a position in this list, and both the when branches in
     * fromJson and the bit cleared in mask depend on those positions, so inserting a name shifts
     * every case after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "id",
        "title",
        "image_url",
        "author_name",
        "publisher_name",
        "description",
        "comic_type",
        "like_count",
        "favorite_count",
        "yesterday_ranking",
        "current_ranking",
        "is_new",
        "note"
    )

    /**
     * One String adapter serves every required string property; it returns null for a JSON null
     * rather than failing, which is why fromJson checks each result itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter, shared by id and the
     * four count and ranking properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNew")

    /**
     * Same lookup as stringAdapter but typed as nullable, so a JSON null for note is kept as null
     * instead of triggering an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")

    @Volatile
    private var constructorRef: Constructor<ComicRanking>? = null

    override fun fromJson(reader: JsonReader): ComicRanking {
        reader.beginObject()

        // All bits start set, and only reading note clears one, so the value after the loop tells
        // which constructor path to take.
        var mask = -1

        // Null in these locals means the key has not been seen yet; required keys that are still
        // null after the loop cause missingProperty to be thrown.
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var imageUrl: String? = null
        var authorName: String? = null
        var publisherName: String? = null
        var description: String? = null
        var comicType: String? = null
        var likeCount: Int? = null
        var favoriteCount: Int? = null
        var yesterdayRanking: Int? = null
        var currentRanking: Int? = null
        var isNew: Boolean? = null
        var note: String? = null

        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so the reader stays aligned on
                    // the next name for unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // A required key that is present but null fails here, immediately and with
                    // unexpectedNull, which is a different error from the missingProperty thrown
                    // later for an absent key.
                    if (key == null) throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) throw Util.unexpectedNull(
                        "imageUrl",
                        "image_url",
                        reader
                    )
                }

                4 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) throw Util.unexpectedNull(
                        "authorName",
                        "author_name",
                        reader
                    )
                }

                5 -> {
                    publisherName = stringAdapter.fromJson(reader)
                    if (publisherName == null) throw Util.unexpectedNull(
                        "publisherName",
                        "publisher_name",
                        reader
                    )
                }

                6 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                }

                7 -> {
                    comicType = stringAdapter.fromJson(reader)
                    if (comicType == null) throw Util.unexpectedNull(
                        "comicType",
                        "comic_type",
                        reader
                    )
                }

                8 -> {
                    likeCount = intAdapter.fromJson(reader)
                    if (likeCount == null) throw Util.unexpectedNull(
                        "likeCount",
                        "like_count",
                        reader
                    )
                }

                9 -> {
                    favoriteCount = intAdapter.fromJson(reader)
                    if (favoriteCount == null) throw Util.unexpectedNull(
                        "favoriteCount",
                        "favorite_count",
                        reader
                    )
                }

                10 -> {
                    yesterdayRanking = intAdapter.fromJson(reader)
                    if (yesterdayRanking == null) throw Util.unexpectedNull(
                        "yesterdayRanking",
                        "yesterday_ranking",
                        reader
                    )
                }

                11 -> {
                    currentRanking = intAdapter.fromJson(reader)
                    if (currentRanking == null) throw Util.unexpectedNull(
                        "currentRanking",
                        "current_ranking",
                        reader
                    )
                }

                12 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    if (isNew == null) throw Util.unexpectedNull("isNew", "is_new", reader)
                }

                13 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    // Clears bit 13 (0x2000), matching note's position in options, even when the
                    // value read is null. An explicit "note": null therefore counts as present.
                    // Example: -1 and 0xFFFFDFFF gives 0xFFFFDFFF.
                    mask = mask and 0xFFFFDFFF.toInt()
                }
            }
        }

        reader.endObject()

        // True only when note was seen. In that case every required local must be non-null, or
        // missingProperty throws, and the object is built directly without reflection.
        if (mask == 0xFFFFDFFF.toInt()) {
            return ComicRanking(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty(
                    "imageUrl",
                    "image_url",
                    reader
                ),
                authorName = authorName ?: throw Util.missingProperty(
                    "authorName",
                    "author_name",
                    reader
                ),
                publisherName = publisherName ?: throw Util.missingProperty(
                    "publisherName",
                    "publisher_name",
                    reader
                ),
                description = description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                ),
                comicType = comicType ?: throw Util.missingProperty(
                    "comicType",
                    "comic_type",
                    reader
                ),
                likeCount = likeCount ?: throw Util.missingProperty(
                    "likeCount",
                    "like_count",
                    reader
                ),
                favoriteCount = favoriteCount ?: throw Util.missingProperty(
                    "favoriteCount",
                    "favorite_count",
                    reader
                ),
                yesterdayRanking = yesterdayRanking ?: throw Util.missingProperty(
                    "yesterdayRanking",
                    "yesterday_ranking",
                    reader
                ),
                currentRanking = currentRanking ?: throw Util.missingProperty(
                    "currentRanking",
                    "current_ranking",
                    reader
                ),
                isNew = isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
                note = note
            )
        }

        // A defaulted property was absent: go through the synthetic defaults constructor.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types are the fourteen property types in declaration order, followed
            // by the Int bitmask and the DefaultConstructorMarker that Kotlin appends to a
            // defaults constructor. If ComicRanking's parameters change, this list must change
            // with them, or getDeclaredConstructor throws NoSuchMethodException.
            localConstructor = ComicRanking::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            )
            constructorRef = localConstructor
        }

        // Here mask is still -1, so for any parameter that declares a default, the set bit makes
        // the constructor use that default instead of the value passed. That is how the null
        // passed for note is replaced. Required values are still checked for null first, and the
        // trailing null fills the marker parameter.
        return localConstructor!!.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            authorName ?: throw Util.missingProperty("authorName", "author_name", reader),
            publisherName ?: throw Util.missingProperty(
                "publisherName",
                "publisher_name",
                reader
            ),
            description ?: throw Util.missingProperty("description", "description", reader),
            comicType ?: throw Util.missingProperty("comicType", "comic_type", reader),
            likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
            favoriteCount ?: throw Util.missingProperty(
                "favoriteCount",
                "favorite_count",
                reader
            ),
            yesterdayRanking ?: throw Util.missingProperty(
                "yesterdayRanking",
                "yesterday_ranking",
                reader
            ),
            currentRanking ?: throw Util.missingProperty(
                "currentRanking",
                "current_ranking",
                reader
            ),
            isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
            note,
            mask,
            null
        )
    }

    /**
     * A null argument throws; writing a nullable ComicRanking needs this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ComicRanking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. Each required value goes through its
        // non-null adapter.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("publisher_name")
        stringAdapter.toJson(writer, value_.publisherName)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("comic_type")
        stringAdapter.toJson(writer, value_.comicType)
        writer.name("like_count")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("favorite_count")
        intAdapter.toJson(writer, value_.favoriteCount)
        writer.name("yesterday_ranking")
        intAdapter.toJson(writer, value_.yesterdayRanking)
        writer.name("current_ranking")
        intAdapter.toJson(writer, value_.currentRanking)
        writer.name("is_new")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("note")
        // note may be null. Whether the note key is then written with a JSON null or left out
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.note)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(ComicRanking); 38 is only the starting capacity of the
     * builder.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ComicRanking")
        append(')')
    }
}
