/*
 * Turns a FindUserItemsResponse into a JSON object with three required keys, and back. fromJson
 * reads each recognised key into a nullable local and skips unknown keys. After the object closes
 * it turns any local that is still null into a missingProperty error. Integers go through one
 * shared intAdapter and the timestamp through dateAdapter. toJson writes the three keys in a fixed
 * order, whatever order they had when read.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.util.Date

class FindUserItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FindUserItemsResponse>() {
    /**
     * Index 0, 1 or 2 from selectName picks the matching branch in fromJson. A key added here
     * needs a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin_count",
            "sp_ticket_count", "login_reward_recovers_at")

    /**
     * The same adapter also reads sp_ticket_count. The "coinCount" argument is only the field name
     * attached to this lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "coinCount")

    /**
     * How dates look in JSON depends on the Date adapter that the supplied Moshi instance
     * resolves.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "loginRewardRecoversAt")

    override fun fromJson(reader: JsonReader): FindUserItemsResponse {
        // These locals also act as "seen" flags: null after the loop means the key was absent.
        var coinCount: Int? = null
        var spTicketCount: Int? = null
        var loginRewardRecoversAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coinCount =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("coinCount", "coin_count",
                            reader)

                1 -> spTicketCount =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("spTicketCount",
                            "sp_ticket_count", reader)

                // A JSON null here throws, as it does for both counts, so a present but null key
                // fails earlier than a missing one.
                2 -> loginRewardRecoversAt =
                    dateAdapter.fromJson(reader) ?: throw unexpectedNull("loginRewardRecoversAt",
                            "login_reward_recovers_at", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in order. For example, {"coin_count":3,"sp_ticket_count":0} passes the
        // first two and then throws missingProperty for loginRewardRecoversAt.
        return FindUserItemsResponse(
            coinCount = coinCount ?: throw missingProperty("coinCount", "coin_count", reader),
            spTicketCount = spTicketCount ?: throw missingProperty("spTicketCount", "sp_ticket_count",
                    reader),
            loginRewardRecoversAt = loginRewardRecoversAt ?: throw
                    missingProperty("loginRewardRecoversAt", "login_reward_recovers_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FindUserItemsResponse?) {
        if (value == null) {
            throw NullPointerException("value_" + " was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin_count")
        intAdapter.toJson(writer, value.coinCount)
        writer.name("sp_ticket_count")
        intAdapter.toJson(writer, value.spTicketCount)
        writer.name("login_reward_recovers_at")
        dateAdapter.toJson(writer, value.loginRewardRecoversAt)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FindUserItemsResponse)"
}
