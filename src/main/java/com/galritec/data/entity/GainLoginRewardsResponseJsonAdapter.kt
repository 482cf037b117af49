/*
 * Turns a GainLoginRewardsResponse into a JSON object with two required keys, and back. fromJson
 * loops over the object's names, stores recognised values in nullable locals and skips anything
 * else. Once the object closes it converts each still-null local into a missingProperty error. Any
 * JSON null value fails right away with unexpectedNull. toJson writes sp_ticket_count, then
 * login_reward_recovers_at.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.util.Date

class GainLoginRewardsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GainLoginRewardsResponse>() {
    /**
     * The order here gives the selectName results 0 and 1 that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sp_ticket_count",
            "login_reward_recovers_at")

    /**
     * The "spTicketCount" argument only names the field for this lookup; the adapter reads any
     * Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "spTicketCount")

    /**
     * The Date format comes from whatever adapter the supplied Moshi instance resolves for Date.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "loginRewardRecoversAt")

    override fun fromJson(reader: JsonReader): GainLoginRewardsResponse {
        // Null after the loop means the key never appeared. A present null value throws inside the
        // loop instead.
        var spTicketCount: Int? = null
        var loginRewardRecoversAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> spTicketCount =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("spTicketCount",
                            "sp_ticket_count", reader)

                // A duplicate key overwrites the earlier value, as it does for spTicketCount.
                1 -> loginRewardRecoversAt =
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
        // spTicketCount is checked first. For example, {"login_reward_recovers_at":…} alone fails
        // with missingProperty for spTicketCount.
        return GainLoginRewardsResponse(
            spTicketCount = spTicketCount ?: throw missingProperty("spTicketCount",
                    "sp_ticket_count", reader),
            loginRewardRecoversAt = loginRewardRecoversAt ?: throw
                    missingProperty("loginRewardRecoversAt", "login_reward_recovers_at", reader)
        )
    }

    /**
     * A null value is rejected before any output, so the writer is left untouched.
     */
    override fun toJson(writer: JsonWriter, value: GainLoginRewardsResponse?) {
        if (value == null) {
            throw NullPointerException("value_" + " was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sp_ticket_count")
        intAdapter.toJson(writer, value.spTicketCount)
        writer.name("login_reward_recovers_at")
        dateAdapter.toJson(writer, value.loginRewardRecoversAt)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GainLoginRewardsResponse)"
}
