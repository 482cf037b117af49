/*
 * Parses the API's error body into ApiError and writes it back, using one String adapter for both
 * fields. Unknown keys are skipped, a null value throws at once, and an absent code or message
 * throws once the object is closed.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    /**
     * The name "code" only labels this lookup; the same adapter also reads and writes message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiError {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError(
            code ?: throw Util.missingProperty("code", "code", reader),
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null ApiError is refused here rather than written as JSON null; calling nullSafe() on the
     * adapter gives the variant that writes null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"
}
