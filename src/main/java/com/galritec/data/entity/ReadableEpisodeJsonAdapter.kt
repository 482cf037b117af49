/*
 * Converts ReadableEpisode objects to and from JSON objects with the keys episode_id, read_type,
 * read_at, purchased and expires_at. Each value is handed to an adapter obtained from the Moshi
 * passed in. fromJson reads the keys in any order into local nullable slots and rejects explicit
 * nulls for the four required values. It builds the object only after the closing brace and
 * reports any required key that never appeared. A bitmask records whether expires_at was seen, and
 * when it was not, a reflective constructor that applies ReadableEpisode's own default is looked
 * up and cached in constructorRef.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ReadableEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<ReadableEpisode>() {
    /**
     * The order of names here fixes the indexes that selectName returns, from 0 for episode_id to
     * 4 for expires_at, and these must match the when branches in fromJson, or values land in the
     * wrong slots.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("episode_id", "read_type", "read_at", "purchased", "expires_at")
    private val episodeIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "episodeId")
    private val readTypeAdapter: JsonAdapter<ReadableEpisode.ReadType> =
        moshi.adapter(ReadableEpisode.ReadType::class.java, emptySet(), "readType")
    /**
     * Both read_at and expires_at use a Date adapter from the supplied Moshi, so that Moshi must
     * be able to handle Date, and only readAt is checked for null afterwards.
     */
    private val readAtAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "readAt")
    private val purchasedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "purchased")
    private val expiresAtAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "expiresAt")

    @Volatile
    private var constructorRef: Constructor<ReadableEpisode>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReadableEpisode)"

    override fun fromJson(reader: JsonReader): ReadableEpisode {
        var episodeId: Int? = null
        var readType: ReadableEpisode.ReadType? = null
        var readAt: Date? = null
        var purchased: Boolean? = null
        var expiresAt: Date? = null
        // All bits start set, which means every defaulted parameter still needs its default, and
        // only bit 4 (0x10, the fifth parameter, expiresAt) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    episodeId = episodeIdAdapter.fromJson(reader)
                    // An explicit JSON null for a required value fails at once, naming both the
                    // property and the key, while an absent key is only detected after the loop.
                    if (episodeId == null) {
                        throw Util.unexpectedNull(
                            "episodeId",
                            "episode_id",
                            reader
                        )
                    }
                }

                1 -> {
                    readType = readTypeAdapter.fromJson(reader)
                    if (readType == null) {
                        throw Util.unexpectedNull(
                            "readType",
                            "read_type",
                            reader
                        )
                    }
                }

                2 -> {
                    readAt = readAtAdapter.fromJson(reader)
                    if (readAt == null) {
                        throw Util.unexpectedNull(
                            "readAt",
                            "read_at",
                            reader
                        )
                    }
                }

                3 -> {
                    purchased = purchasedAdapter.fromJson(reader)
                    if (purchased == null) {
                        throw Util.unexpectedNull(
                            "purchased",
                            "purchased",
                            reader
                        )
                    }
                }

                4 -> {
                    // A null expires_at is accepted and still clears the bit, so an explicit null
                    // replaces the default instead of triggering it.
                    expiresAt = expiresAtAdapter.fromJson(reader)
                    // For example, -1 and the inverse of 0x10 gives -17, which selects the primary
                    // constructor below.
                    mask0 = (mask0 and 0x10.inv())
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a defaulted property that was read; if all were read, the primary
        // constructor is used, otherwise the synthetic defaults constructor fills in the rest.
        return if (mask0 == -17) {
            // In this branch a required value that is still null means its key never appeared, and
            // the checks run in parameter order, so episode_id is reported first.
            @Suppress("UNCHECKED_CAST")
            ReadableEpisode(
                episodeId
                    ?: throw Util.missingProperty(
                        "episodeId",
                        "episode_id",
                        reader
                    ),
                readType ?: throw Util.missingProperty(
                    "readType",
                    "read_type",
                    reader
                ),
                readAt ?: throw Util.missingProperty(
                    "readAt",
                    "read_at",
                    reader
                ),
                purchased ?: throw Util.missingProperty(
                    "purchased",
                    "purchased",
                    reader
                ),
                expiresAt
            )
        } else {
            // This branch is reached only when mask0 is still -1, and the lookup targets the
            // constructor that takes the five properties plus an int mask and a marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReadableEpisode> = this.constructorRef
                ?: ReadableEpisode::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    ReadableEpisode.ReadType::class.java,
                    Date::class.java,
                    Boolean::class.javaPrimitiveType,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Bit 4 is set in the mask, so ReadableEpisode's declared default replaces the null
            // passed for expiresAt, and the trailing marker argument is always null.
            @Suppress("UNCHECKED_CAST")
            localConstructor.newInstance(
                episodeId
                    ?: throw Util.missingProperty(
                        "episodeId",
                        "episode_id",
                        reader
                    ),
                readType ?: throw Util.missingProperty(
                    "readType",
                    "read_type",
                    reader
                ),
                readAt ?: throw Util.missingProperty(
                    "readAt",
                    "read_at",
                    reader
                ),
                purchased ?: throw Util.missingProperty(
                    "purchased",
                    "purchased",
                    reader
                ),
                expiresAt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReadableEpisode?) {
        // A null ReadableEpisode is rejected here instead of being written as JSON null, and
        // callers who need null output wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and expiresAt is handed to its adapter
        // even when it is null.
        writer.beginObject()
        writer.name("episode_id")
        episodeIdAdapter.toJson(writer, value_.episodeId)
        writer.name("read_type")
        readTypeAdapter.toJson(writer, value_.readType)
        writer.name("read_at")
        readAtAdapter.toJson(writer, value_.readAt)
        writer.name("purchased")
        purchasedAdapter.toJson(writer, value_.purchased)
        writer.name("expires_at")
        expiresAtAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
