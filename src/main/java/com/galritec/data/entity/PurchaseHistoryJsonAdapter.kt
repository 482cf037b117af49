/*
 * Converts PurchaseHistory to and from a JSON object with five keys. Reading takes the keys in any
 * order into nullable locals and builds the record only once all five are present. Each value type
 * gets one adapter from the given Moshi instance in the constructor, and id and description share
 * the String adapter. Writing always emits the keys in the order of options.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PurchaseHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseHistory>() {

    /**
     * The position of each name is the index that selectName returns, so branches 0 to 4 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "purchased_at", "coin_count", "status", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * How purchased_at is turned into a Date, and back, depends entirely on the Date adapter that
     * the given Moshi instance supplies.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "purchasedAt")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coinCount")
    private val statusAdapter: JsonAdapter<PurchaseHistory.Status> = moshi.adapter(PurchaseHistory.Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PurchaseHistory {
        var id: String? = null
        var purchasedAt: Date? = null
        var coinCount: Int? = null
        var status: PurchaseHistory.Status? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped name first, then value. If a key repeats, the
            // later value wins. A JSON null for any known key throws immediately, and the error
            // names both the property and its JSON key.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> purchasedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchasedAt", "purchased_at", reader)
                2 -> coinCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinCount", "coin_count", reader)
                3 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated top to bottom, so an object missing both id and status reports
        // id.
        return PurchaseHistory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            purchasedAt = purchasedAt ?: throw Util.missingProperty("purchasedAt", "purchased_at", reader),
            coinCount = coinCount ?: throw Util.missingProperty("coinCount", "coin_count", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("purchased_at")
            dateAdapter.toJson(writer, value_.purchasedAt)
            writer.name("coin_count")
            intAdapter.toJson(writer, value_.coinCount)
            writer.name("status")
            statusAdapter.toJson(writer, value_.status)
            writer.name("description")
            stringAdapter.toJson(writer, value_.description)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseHistory)"
}
