/*
 * Maps PurchaseCoin to and from a JSON object with the single key "coin_count", using Moshi's Int
 * adapter for the value.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseCoinJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseCoin>() {

    private val options: JsonReader.Options = JsonReader.Options.of("coin_count")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coinCount")

    override fun fromJson(reader: JsonReader): PurchaseCoin {
        var coinCount: Int? = null
        reader.beginObject()
        // Keys other than coin_count are skipped, so {"coin_count":5,"extra":true} yields
        // PurchaseCoin(5). A JSON null for coin_count throws at once, while a missing key throws
        // only after endObject.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coinCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinCount", "coin_count", reader)
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseCoin(coinCount ?: throw Util.missingProperty("coinCount", "coin_count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseCoin?) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("coin_count")
            intAdapter.toJson(writer, value_.coinCount)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseCoin)"
}
