/*
 * Reads and writes ComicTitleForEpisodeDetail as a JSON object through Moshi. The init block
 * builds a name table and one child adapter per value type. fromJson reads the object once into
 * local variables and records in a bitmask which of the two defaulted properties appeared. Once
 * the object closes, it checks the required values and builds the entity with its primary
 * constructor, or with a default-argument constructor found by reflection and cached in
 * constructorRef if a defaulted value was absent. toJson writes all ten names in one fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ComicTitleForEpisodeDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ComicTitleForEpisodeDetail>() {
    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the when branches in fromJson. Indices 8 and 9 must also stay aligned with the mask bits for
     * closesAt and hash.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val opensAtAdapter: JsonAdapter<Date>
    private val publishingStatusAdapter: JsonAdapter<ComicTitleForEpisodeDetail.PublishingStatus>
    private val disableAdAdapter: JsonAdapter<Boolean>
    private val movieCountAdapter: JsonAdapter<Int>
    private val closesAtAdapter: JsonAdapter<Date?>
    private val hashAdapter: JsonAdapter<String?>
    @Volatile
    private var constructorRef: Constructor<ComicTitleForEpisodeDetail>? = null

    init {
        options = JsonReader.Options.of(
            "key", "image_url", "title", "author", "opens_at",
            "publishing_status", "disable_ad", "movie_count", "closes_at", "hash"
        )
        // Shared by key, image_url, title and author; the last argument is only the name Moshi
        // reports in error messages.
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "key"
        )
        opensAtAdapter = moshi.adapter(
            Date::class.java,
            emptySet(),
            "opensAt"
        )
        publishingStatusAdapter = moshi.adapter(
            ComicTitleForEpisodeDetail.PublishingStatus::class.java,
            emptySet(),
            "publishingStatus"
        )
        disableAdAdapter = moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "disableAd"
        )
        movieCountAdapter = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "movieCount"
        )
        // Obtained the same way as the required adapters; only fromJson enforces nullability, and
        // it accepts a null result for these two properties.
        closesAtAdapter = moshi.adapter(Date::class.java, emptySet(), "closesAt")
        hashAdapter = moshi.adapter(String::class.java, emptySet(), "hash")
    }

    override fun fromJson(reader: JsonReader): ComicTitleForEpisodeDetail {
        var key: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var author: String? = null
        var opensAt: Date? = null
        var publishingStatus: ComicTitleForEpisodeDetail.PublishingStatus? = null
        var disableAd: Boolean? = null
        var movieCount: Int? = null
        var closesAt: Date? = null
        var hash: String? = null
        // All 32 bits start set. Each bit stands for one constructor parameter, and a set bit
        // tells the default-argument constructor to use that parameter's default. Only bits 8
        // (closesAt) and 9 (hash) are ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1 and is skipped together with its value; a repeated
            // name overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails at once, while a missing
                // property fails only after the whole object is read.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)

                1 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                3 -> author = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author", "author", reader)

                4 -> opensAt = opensAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("opensAt", "opens_at", reader)

                5 -> publishingStatus = publishingStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishingStatus", "publishing_status", reader)

                6 -> disableAd = disableAdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("disableAd", "disable_ad", reader)

                7 -> movieCount = movieCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("movieCount", "movie_count", reader)

                8 -> {
                    closesAt = closesAtAdapter.fromJson(reader)
                    // Clears bit 8 even when the value read is null, so an explicit null counts as
                    // present and is passed through rather than replaced by the default.
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    hash = hashAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFCFF is -1 with bits 8 and 9 cleared, meaning both closes_at and hash were
        // present. Example: if only closes_at is sent, mask is 0xFFFFFEFF, so the else branch runs
        // and hash takes its default of null.
        return if (mask == 0xFFFFFCFF.toInt()) {
            ComicTitleForEpisodeDetail(
                key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                opensAt ?: throw Util.missingProperty("opensAt", "opens_at", reader),
                publishingStatus ?: throw Util.missingProperty(
                    "publishingStatus",
                    "publishing_status",
                    reader
                ),
                disableAd ?: throw Util.missingProperty("disableAd", "disable_ad", reader),
                movieCount ?: throw Util.missingProperty("movieCount", "movie_count", reader),
                closesAt,
                hash
            )
        } else {
            (constructorRef ?: let<ComicTitleForEpisodeDetailJsonAdapter, Constructor<ComicTitleForEpisodeDetail>> {
                // The parameter list is the ten properties, then the int bitmask and the marker
                // type Kotlin adds to constructors with default values; the reflection lookup runs
                // once per adapter.
                val ctor = ComicTitleForEpisodeDetail::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Date::class.java, ComicTitleForEpisodeDetail.PublishingStatus::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Date::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Concurrent first calls may each do the lookup; the last write simply replaces
                // the reference.
                constructorRef = ctor
                ctor
            }).newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                opensAt ?: throw Util.missingProperty("opensAt", "opens_at", reader),
                publishingStatus ?: throw Util.missingProperty(
                    "publishingStatus",
                    "publishing_status",
                    reader
                ),
                disableAd ?: throw Util.missingProperty("disableAd", "disable_ad", reader),
                movieCount ?: throw Util.missingProperty("movieCount", "movie_count", reader),
                closesAt,
                hash,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ComicTitleForEpisodeDetail?) {
        // A null entity is rejected here; callers that want null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as options, whatever order fromJson received them
        // in.
        writer.name("key").apply { stringAdapter.toJson(writer, value.key) }
        writer.name("image_url").apply { stringAdapter.toJson(writer, value.imageUrl) }
        writer.name("title").apply { stringAdapter.toJson(writer, value.title) }
        writer.name("author").apply { stringAdapter.toJson(writer, value.author) }
        writer.name("opens_at").apply { opensAtAdapter.toJson(writer, value.opensAt) }
        writer.name("publishing_status").apply {
            publishingStatusAdapter.toJson(
                writer,
                value.publishingStatus
            )
        }
        writer.name("disable_ad").apply {
            disableAdAdapter.toJson(
                writer,
                value.disableAd
            )
        }
        writer.name("movie_count").apply { movieCountAdapter.toJson(writer, value.movieCount) }
        writer.name("closes_at").apply { closesAtAdapter.toJson(writer, value.closesAt) }
        writer.name("hash").apply { hashAdapter.toJson(writer, value.hash) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComicTitleForEpisodeDetail)"
}
