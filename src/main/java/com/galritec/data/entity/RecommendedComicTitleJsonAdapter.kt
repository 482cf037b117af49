/*
 * Converts RecommendedComicTitle to and from JSON objects with six snake_case keys, using three
 * adapters from the given Moshi. fromJson accepts the keys in any order, skips unknown ones, and
 * fails at once on an explicit null for key, image_url, comic_type or is_new. After the closing
 * brace it reports any of those four that never appeared. Two mask bits record whether title and
 * note were seen, and the mask chooses between the primary constructor and a cached reflective
 * constructor that fills in the missing defaults.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendedComicTitleJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedComicTitle>() {
    /**
     * The order of names fixes the selectName indexes from 0 (key) to 5 (note), which the when
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "image_url", "comic_type", "is_new", "title", "note")
    /**
     * One String adapter serves key, image_url and comic_type, so the null checks for these
     * required strings are made in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isNew")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<RecommendedComicTitle>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecommendedComicTitle)"

    override fun fromJson(reader: JsonReader): RecommendedComicTitle {
        var key: String? = null
        var imageUrl: String? = null
        var comicType: String? = null
        var isNew: Boolean? = null
        var title: String? = null
        var note: String? = null
        // Bits 4 (0x10, title) and 5 (0x20, note) are cleared as those keys are read, and the four
        // required parameters never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and otherwise ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A duplicate key overwrites the earlier value.
                    key = stringAdapter.fromJson(reader)
                    // An explicit null fails here with both the property and the key named, while
                    // a missing key is only reported after the whole object is read.
                    if (key == null) {
                        throw Util.unexpectedNull(
                            "key",
                            "key",
                            reader
                        )
                    }
                }

                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull(
                            "imageUrl",
                            "image_url",
                            reader
                        )
                    }
                }

                2 -> {
                    comicType = stringAdapter.fromJson(reader)
                    if (comicType == null) {
                        throw Util.unexpectedNull(
                            "comicType",
                            "comic_type",
                            reader
                        )
                    }
                }

                3 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    if (isNew == null) {
                        throw Util.unexpectedNull(
                            "isNew",
                            "is_new",
                            reader
                        )
                    }
                }

                4 -> {
                    // An explicit null title is stored and clears bit 4, so it overrides the
                    // default rather than triggering it.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x10.inv())
                }

                5 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    // If both keys are present, -1 with bits 0x10 and 0x20 cleared gives -49 and
                    // the primary constructor is used, but if only title is present the mask is
                    // -33, bit 5 stays set and the reflective path applies note's default.
                    mask0 = (mask0 and 0x20.inv())
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a defaulted property that was read; if all were read, the primary
        // constructor is used, otherwise the synthetic defaults constructor fills in the rest.
        return if (mask0 == -49) {
            // A required value that is still null here means its key never appeared, and the check
            // throws missingProperty in parameter order.
            @Suppress("UNCHECKED_CAST")
            RecommendedComicTitle(
                key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty(
                    "imageUrl",
                    "image_url",
                    reader
                ),
                comicType ?: throw Util.missingProperty(
                    "comicType",
                    "comic_type",
                    reader
                ),
                isNew
                    ?: throw Util.missingProperty(
                        "isNew",
                        "is_new",
                        reader
                    ),
                title,
                note
            )
        } else {
            // The signature is the six properties followed by an int mask and a marker, and set
            // bits tell it which parameters to default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RecommendedComicTitle> = this.constructorRef
                ?: RecommendedComicTitle::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask tells the constructor which of title and note to default, and the trailing
            // marker is always passed as null.
            @Suppress("UNCHECKED_CAST")
            localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty(
                    "imageUrl",
                    "image_url",
                    reader
                ),
                comicType ?: throw Util.missingProperty(
                    "comicType",
                    "comic_type",
                    reader
                ),
                isNew
                    ?: throw Util.missingProperty(
                        "isNew",
                        "is_new",
                        reader
                    ),
                title,
                note,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendedComicTitle?) {
        // A null value cannot be written by this adapter and is rejected with a hint to use
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written in options order, with title and note passed to the
        // nullable adapter even when they are null.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("comic_type")
        stringAdapter.toJson(writer, value_.comicType)
        writer.name("is_new")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.endObject()
    }
}
