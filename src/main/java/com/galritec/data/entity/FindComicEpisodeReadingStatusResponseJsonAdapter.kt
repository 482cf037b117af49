/*
 * Converts between JSON objects and FindComicEpisodeReadingStatusResponse through per-field
 * adapters taken from the given Moshi instance. fromJson gathers values into nullable locals,
 * rejects a null or absent required key, and records in a bitmask which optional date keys
 * appeared. The mask chooses either the primary constructor or a cached synthetic defaults
 * constructor found by reflection. toJson writes all seven keys in a fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class FindComicEpisodeReadingStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FindComicEpisodeReadingStatusResponse>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson must match
     * these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coin_count", "sp_ticket_count", "read_type", "read_at", "purchased", "recovers_at", "expires_at"
    )

    /**
     * Also reused for sp_ticket_count, since both keys are primitive ints.
     */
    private val coinCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "coinCount")

    private val readTypeAdapter: JsonAdapter<FindComicEpisodeReadingStatusResponse.ReadType> =
        moshi.adapter(FindComicEpisodeReadingStatusResponse.ReadType::class.java, emptySet(), "readType")

    private val readAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "readAt")

    private val purchasedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "purchased")

    /**
     * Serves both recovers_at and expires_at, and either may hold null.
     */
    private val recoversAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "recoversAt")

    /**
     * Set on the first parse that lacks an optional key and reused afterwards; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FindComicEpisodeReadingStatusResponse>? = null

    override fun fromJson(reader: JsonReader): FindComicEpisodeReadingStatusResponse {
        var coinCount: Int? = null
        var spTicketCount: Int? = null
        var readType: FindComicEpisodeReadingStatusResponse.ReadType? = null
        var readAt: Date? = null
        var purchased: Boolean? = null
        var recoversAt: Date? = null
        var expiresAt: Date? = null
        // All bits start set. Reading recovers_at clears 0x20 and reading expires_at clears 0x40,
        // and any bit left set makes the defaults constructor use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped before its
                    // value, letting unknown keys pass.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here via unexpectedNull, while an absent key fails after the
                // loop via missingProperty; a repeated key keeps the last value.
                0 -> coinCount = coinCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coinCount", "coin_count", reader)
                1 -> spTicketCount = coinCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spTicketCount", "sp_ticket_count", reader)
                2 -> readType = readTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("readType", "read_type", reader)
                3 -> readAt = readAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("readAt", "read_at", reader)
                4 -> purchased = purchasedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchased", "purchased", reader)
                5 -> {
                    // A null result is kept and still clears the bit, so an explicit null
                    // overrides the default.
                    recoversAt = recoversAtAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    expiresAt = recoversAtAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -97 is -1 with 0x20 and 0x40 cleared, so only input with both optional keys lands here;
        // recovers_at alone gives -33 and takes the reflective path.
        return if (mask == ((-97).toInt())) {
            val cc = coinCount ?: throw Util.missingProperty("coinCount", "coin_count", reader)
            val stc = spTicketCount ?: throw Util.missingProperty("spTicketCount", "sp_ticket_count", reader)
            val rt = readType ?: throw Util.missingProperty("readType", "read_type", reader)
            val ra = readAt ?: throw Util.missingProperty("readAt", "read_at", reader)
            val pu = purchased ?: throw Util.missingProperty("purchased", "purchased", reader)
            FindComicEpisodeReadingStatusResponse(
                coinCount = cc,
                spTicketCount = stc,
                readType = rt,
                readAt = ra,
                purchased = pu,
                recoversAt = recoversAt,
                expiresAt = expiresAt
            )
        } else {
            // Some optional fields were absent: use the synthetic defaults constructor with the mask
            val local = constructorRef ?: FindComicEpisodeReadingStatusResponse::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    FindComicEpisodeReadingStatusResponse.ReadType::class.java,
                    Date::class.java,
                    Boolean::class.javaPrimitiveType,
                    Date::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // Required keys are checked in this branch too, so a missing one still throws.
            val cc = coinCount ?: throw Util.missingProperty("coinCount", "coin_count", reader)
            val stc = spTicketCount ?: throw Util.missingProperty("spTicketCount", "sp_ticket_count", reader)
            val rt = readType ?: throw Util.missingProperty("readType", "read_type", reader)
            val ra = readAt ?: throw Util.missingProperty("readAt", "read_at", reader)
            val pu = purchased ?: throw Util.missingProperty("purchased", "purchased", reader)
            // mask fills the synthetic int parameter and null fills the marker slot.
            local.newInstance(cc, stc, rt, ra, pu, recoversAt, expiresAt, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FindComicEpisodeReadingStatusResponse?) {
        // A null response is rejected; writing null needs this adapter wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("coin_count")
        coinCountAdapter.toJson(writer, value.coinCount)
        writer.name("sp_ticket_count")
        coinCountAdapter.toJson(writer, value.spTicketCount)
        writer.name("read_type")
        readTypeAdapter.toJson(writer, value.readType)
        writer.name("read_at")
        readAtAdapter.toJson(writer, value.readAt)
        writer.name("purchased")
        purchasedAdapter.toJson(writer, value.purchased)
        writer.name("recovers_at")
        recoversAtAdapter.toJson(writer, value.recoversAt)
        writer.name("expires_at")
        recoversAtAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FindComicEpisodeReadingStatusResponse)"
}
