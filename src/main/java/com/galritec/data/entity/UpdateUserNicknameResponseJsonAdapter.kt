/*
 * Reads and writes UpdateUserNicknameResponse as a JSON object with one string field, "nickname",
 * using Moshi's String adapter for the value. Unknown names are skipped; a null or missing
 * nickname makes fromJson throw, and toJson rejects a null response rather than writing JSON null.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserNicknameResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateUserNicknameResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nickname")

  private val nicknameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  override fun fromJson(reader: JsonReader): UpdateUserNicknameResponse {
    var nickname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If nickname appears twice, the last value wins, but a null value fails even when an
        // earlier one was valid.
        0 -> nickname = nicknameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nickname", "nickname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an empty object {} the loop ends with nickname still null, so construction throws
    // missingProperty.
    return UpdateUserNicknameResponse(
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateUserNicknameResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    nicknameAdapter.toJson(writer, value.nickname)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateUserNicknameResponse)"
}
