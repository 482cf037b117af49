/*
 * Reads and writes CoinCount as a one-key JSON object, mapping coin_count to an Int that must be
 * present and non-null. Any other keys are skipped while reading, and writing always produces
 * exactly the coin_count key.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinCountJsonAdapter(moshi: Moshi) : JsonAdapter<CoinCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coin_count")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coinCount")
    override fun fromJson(reader: JsonReader): CoinCount {
        reader.beginObject()
        var coinCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being read as zero.
                0 -> coinCount = intAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "coinCount",
                    "coin_count",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} ends the loop with coinCount still null, which throws a
        // missing-property error rather than returning a count.
        return CoinCount(coinCount?:throw Util.missingProperty(
            "coinCount",
            "coin_count",
            reader))
    }
    override fun toJson(writer: JsonWriter, value: CoinCount?) {
        if (value == null) {
            // Callers that may pass null must wrap this adapter with nullSafe() first.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin_count")
        intAdapter.toJson(writer, value.coinCount)
        writer.endObject()
    }
    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("CoinCount").append(')')
        return sb.toString()
    }
}
