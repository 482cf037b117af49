/*
 * Converts between JSON objects with snake_case keys and CreateUserResponse values using Moshi.
 * The constructor gets one delegate adapter per value type from the given Moshi. fromJson reads
 * each key by its position in options and holds the value in a nullable local. It then builds the
 * object with the plain constructor, or with a cached reflective constructor when the defaulted
 * nickname was absent. toJson writes all seven keys in a fixed order with the same delegates.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

public class CreateUserResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateUserResponse>() {
  /**
   * The index order here must match the when branches in fromJson: custom_token is 0 and nickname
   * is 6. Reordering these names without the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("custom_token", "api_key",
      "coin_count", "user_code", "sp_ticket_count", "login_reward_recovers_at", "nickname")

  /**
   * One adapter serves every non-null String field (custom_token, api_key, user_code), both for
   * reading and for writing.
   */
  private val customTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "customToken")

  /**
   * One adapter serves both coin_count and sp_ticket_count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "coinCount")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "loginRewardRecoversAt")

  /**
   * This is kept apart from customTokenAdapter because nickname accepts JSON null, which is stored
   * as null instead of throwing.
   */
  private val nicknameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "nickname")

  /**
   * Set on the first use of the defaults path and volatile so other threads see the stored
   * reference. Two threads racing here may each do the lookup and store a result, which only
   * repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<CreateUserResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateUserResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateUserResponse {
    var customToken: String? = null
    var apiKey: String? = null
    var coinCount: Int? = null
    var userCode: String? = null
    var spTicketCount: Int? = null
    var loginRewardRecoversAt: Date? = null
    var nickname: String? = null
    // Bitmask for the defaults-aware constructor: every bit starts set, and bit 6 (0x40) stands
    // for nickname, the seventh parameter. A bit that is still set tells the constructor to use
    // that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value. An explicit null on a required key
      // throws unexpectedNull here, while an absent key is only reported after the object ends.
      when (reader.selectName(options)) {
        0 -> {
          customToken = customTokenAdapter.fromJson(reader) ?:
              throw unexpectedNull("customToken", "custom_token", reader)
        }
        1 -> {
          apiKey = customTokenAdapter.fromJson(reader) ?:
              throw unexpectedNull("apiKey", "api_key", reader)
        }
        2 -> {
          coinCount = intAdapter.fromJson(reader) ?:
              throw unexpectedNull("coinCount", "coin_count", reader)
        }
        3 -> {
          userCode = customTokenAdapter.fromJson(reader) ?:
              throw unexpectedNull("userCode", "user_code", reader)
        }
        4 -> {
          spTicketCount = intAdapter.fromJson(reader) ?:
              throw unexpectedNull("spTicketCount", "sp_ticket_count", reader)
        }
        5 -> {
          loginRewardRecoversAt = dateAdapter.fromJson(reader) ?:
              throw unexpectedNull("loginRewardRecoversAt", "login_reward_recovers_at", reader)
        }
        6 -> {
          nickname = nicknameAdapter.fromJson(reader)
          // Mark the defaulted nickname parameter as explicitly set.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only nickname has a default, so 0xffffffbf means it was present. With nickname: null, mask0
    // becomes -1 and 0xffffffbf = 0xffffffbf, and the plain constructor gets nickname = null.
    // Leaving nickname out keeps mask0 at -1, which falls through to the reflective path.
    if (mask0 == 0xffffffbf.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CreateUserResponse(
        customToken = customToken ?: throw missingProperty("customToken", "custom_token", reader),
        apiKey = apiKey ?: throw missingProperty("apiKey", "api_key", reader),
        coinCount = coinCount ?: throw missingProperty("coinCount", "coin_count", reader),
        userCode = userCode ?: throw missingProperty("userCode", "user_code", reader),
        spTicketCount = spTicketCount ?: throw missingProperty("spTicketCount", "sp_ticket_count",
            reader),
        loginRewardRecoversAt = loginRewardRecoversAt ?:
            throw missingProperty("loginRewardRecoversAt", "login_reward_recovers_at", reader),
        nickname = nickname
      )
    }
    // Looks up the constructor that takes the seven properties, the Int mask and the
    // default-constructor marker, with primitive int for both counts and the mask. The result is
    // cached for later calls.
    val localConstructor: Constructor<CreateUserResponse> = this.constructorRef ?:
        CreateUserResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Date::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required fields are still checked before this call, so a missing one throws missingProperty
    // and never reaches the constructor. Passing mask0 with bit 6 set and null for the marker
    // makes nickname take its declared default.
    return localConstructor.newInstance(
        customToken ?: throw missingProperty("customToken", "custom_token", reader),
        apiKey ?: throw missingProperty("apiKey", "api_key", reader),
        coinCount ?: throw missingProperty("coinCount", "coin_count", reader),
        userCode ?: throw missingProperty("userCode", "user_code", reader),
        spTicketCount ?: throw missingProperty("spTicketCount", "sp_ticket_count", reader),
        loginRewardRecoversAt ?: throw missingProperty("loginRewardRecoversAt",
            "login_reward_recovers_at", reader),
        nickname,
        mask0,
        null
    )
  }

  /**
   * Writing a null value throws, so callers that want null output wrap this adapter with
   * nullSafe(). Each key is always written, and nickname goes to its nullable adapter even when it
   * is null.
   */
  override fun toJson(writer: JsonWriter, value_: CreateUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("custom_token")
    customTokenAdapter.toJson(writer, value_.customToken)
    writer.name("api_key")
    customTokenAdapter.toJson(writer, value_.apiKey)
    writer.name("coin_count")
    intAdapter.toJson(writer, value_.coinCount)
    writer.name("user_code")
    customTokenAdapter.toJson(writer, value_.userCode)
    writer.name("sp_ticket_count")
    intAdapter.toJson(writer, value_.spTicketCount)
    writer.name("login_reward_recovers_at")
    dateAdapter.toJson(writer, value_.loginRewardRecoversAt)
    writer.name("nickname")
    nicknameAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }
}
