/*
 * Turns a FindUserPresentsResponse into JSON and back; presents is required and next_token is
 * optional with a default. While reading, fromJson clears a bit in mask0 when next_token appears.
 * It then either calls the primary constructor directly or, when next_token was absent, calls
 * Kotlin's default-arguments constructor by reflection so nextToken takes its declared default.
 * That constructor is looked up on first need and cached in constructorRef. toJson writes
 * presents, then next_token.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

class FindUserPresentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FindUserPresentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("presents", "next_token")

    /**
     * The parameterized List<Present> type makes Moshi read each element with the adapter for
     * Present.
     */
    private val presentsAdapter: JsonAdapter<List<Present>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                Present::class.java), emptySet(), "presents")

    /**
     * The type is nullable, so a JSON null gives null here instead of throwing as presents does.
     */
    private val nextTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextToken")

    @Volatile
    private var constructorRef: Constructor<FindUserPresentsResponse>? = null

    override fun fromJson(reader: JsonReader): FindUserPresentsResponse {
        var presents: List<Present>? = null
        var nextToken: String? = null
        // All bits set (-1) marks every defaultable parameter as "use the default". Bit 1 (value
        // 2) belongs to nextToken, the second parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> presents =
                    presentsAdapter.fromJson(reader) ?: throw unexpectedNull("presents", "presents",
                            reader)

                1 -> {
                    nextToken = nextTokenAdapter.fromJson(reader)
                    // -1 and 0xfffffffd gives 0xfffffffd, so nextToken counts as supplied even
                    // when its JSON value was null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching exactly 0xfffffffd means next_token was read, so the plain constructor gets
        // every argument.
        if (mask0 == (0xfffffffd).toInt()) {
            return FindUserPresentsResponse(
                presents = presents ?: throw missingProperty("presents", "presents", reader),
                nextToken = nextToken
            )
        } else {
            // The parameter list is the two properties, then the int mask and the marker type.
            // This is the shape of Kotlin's default-arguments constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor:
                    Constructor<FindUserPresentsResponse> = constructorRef ?:
                    FindUserPresentsResponse::class.java.getDeclaredConstructor(List::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // With mask0 still -1, the constructor ignores the null passed for nextToken and
            // applies its default. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                presents ?: throw missingProperty("presents", "presents", reader),
                nextToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FindUserPresentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_" + " was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presents")
        presentsAdapter.toJson(writer, value.presents)
        writer.name("next_token")
        nextTokenAdapter.toJson(writer, value.nextToken)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(FindUserPresentsResponse)"
}
