/*
 * Maps between a JSON object with snake_case names and ComicTitleWithTags by reading each name
 * through a fixed options table into local holders and then building the object in one call.
 * fromJson requires nine fields and throws when any of them is absent or JSON null, while note and
 * is_new may be null or absent. A bitmask records which of those two were seen, and it decides
 * whether the plain constructor or the defaults constructor is used. toJson writes the same eleven
 * names in the same order, and the reflective constructor is looked up lazily and cached across
 * calls.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComicTitleWithTagsJsonAdapter(moshi: Moshi) : JsonAdapter<ComicTitleWithTags>() {
    /**
     * Cached defaults constructor, filled on the first object that lacks note or is_new; volatile
     * so that a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ComicTitleWithTags>? = null

    /**
     * The order here fixes the indices returned by selectName, so the when branches in fromJson
     * must follow it.
     */
    private val options = JsonReader.Options.of(
        "key", "image_url", "title", "author", "publisher",
        "comic_type", "like_count", "favorite_count", "tags", "note", "is_new"
    )
    /**
     * Each adapter is resolved once from the given Moshi instance when this adapter is built, and
     * all reads and writes share it; the six required string properties share stringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likeCount")
    private val listStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tags"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "note")
    /**
     * The boxed Boolean type selects Moshi's null-accepting boolean adapter, so a JSON null for
     * is_new reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")

    /**
     * Loops over the object's names and fills one holder per property. A required name holding
     * JSON null fails at once with unexpectedNull, while a required name that never appears fails
     * only after endObject, with missingProperty. A repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ComicTitleWithTags {
        var key: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var author: String? = null
        var publisher: String? = null
        var comicType: String? = null
        var likeCount: Int? = null
        var favoriteCount: Int? = null
        var tags: List<String>? = null
        var note: String? = null
        var isNew: Boolean? = null
        // Bits of optional properties that were read are cleared
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
                4 -> publisher = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publisher", "publisher", reader)
                5 -> comicType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comicType", "comic_type", reader)
                6 -> likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                7 -> favoriteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteCount", "favorite_count", reader)
                8 -> tags = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                // Clearing bit 9 marks note as supplied even when its JSON value is null, so that
                // null is passed on rather than the parameter's default.
                9 -> { note = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFDFF.toInt() }
                // Bit 10 plays the same role for is_new.
                10 -> { isNew = nullableBooleanAdapter.fromJson(reader); mask = mask and 0xFFFFFBFF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Starting from -1, clearing bits 9 and 10 gives -1 - 512 - 1024 = -1537, so this branch
        // runs only when both note and is_new were present; if only note came, the mask is -513
        // and the else branch runs.
        return if (mask == -1537) {
            ComicTitleWithTags(
                key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                publisher ?: throw Util.missingProperty("publisher", "publisher", reader),
                comicType ?: throw Util.missingProperty("comicType", "comic_type", reader),
                likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
                favoriteCount ?: throw Util.missingProperty("favoriteCount", "favorite_count", reader),
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                note, isNew
            )
        } else {
            // Some optional properties are missing: use the synthetic defaults constructor
            val constructor = this.constructorRef ?: ComicTitleWithTags::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.java, Int::class.java,
                List::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A Kotlin defaults constructor takes the mask and a trailing null marker, and each
            // set bit makes it apply the declared default for that parameter instead of the passed
            // value, here for whichever of note and isNew was absent.
            constructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                publisher ?: throw Util.missingProperty("publisher", "publisher", reader),
                comicType ?: throw Util.missingProperty("comicType", "comic_type", reader),
                likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
                favoriteCount ?: throw Util.missingProperty("favoriteCount", "favorite_count", reader),
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                note, isNew, mask, null
            )
        }
    }

    /**
     * Writes every property in the options order. A null note or isNew goes through the nullable
     * adapters, and whether its name then appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ComicTitleWithTags?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key"); stringAdapter.toJson(writer, value.key)
        writer.name("image_url"); stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("author"); stringAdapter.toJson(writer, value.author)
        writer.name("publisher"); stringAdapter.toJson(writer, value.publisher)
        writer.name("comic_type"); stringAdapter.toJson(writer, value.comicType)
        writer.name("like_count"); intAdapter.toJson(writer, value.likeCount)
        writer.name("favorite_count"); intAdapter.toJson(writer, value.favoriteCount)
        writer.name("tags"); listStringAdapter.toJson(writer, value.tags)
        writer.name("note"); nullableStringAdapter.toJson(writer, value.note)
        writer.name("is_new"); nullableBooleanAdapter.toJson(writer, value.isNew)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComicTitleWithTags)"
}
