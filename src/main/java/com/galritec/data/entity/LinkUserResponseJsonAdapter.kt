/*
 * Converts LinkUserResponse to and from a JSON object with snake_case keys, using per-type
 * adapters taken from the Moshi instance at construction. fromJson gathers fields into nullable
 * locals and records in a bit mask whether nickname appeared. It then calls the plain constructor,
 * or, when nickname was absent, a reflectively found default-argument constructor cached in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Generated JsonAdapter for [LinkUserResponse].
 */
@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
public class LinkUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkUserResponse>() {
  /**
   * Key order fixes the indexes selectName returns: coin_count is 0 and nickname is 4, matching
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coin_count",
      "user_code", "sp_ticket_count", "login_reward_recovers_at", "nickname")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "coinCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userCode")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must supply one or construction
   * fails.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "loginRewardRecoversAt")

  /**
   * Kept apart from stringAdapter so that a JSON null for nickname yields null instead of an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  @Volatile
  private var constructorRef: Constructor<LinkUserResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LinkUserResponse)"

  public override fun fromJson(reader: JsonReader): LinkUserResponse {
    var coinCount: Int? = null
    var userCode: String? = null
    var spTicketCount: Int? = null
    var loginRewardRecoversAt: Date? = null
    var nickname: String? = null
    // All bits start set; bit 4 (0x10) is cleared once a nickname key is read, and a set bit tells
    // the synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null fails here, while an absent key fails after the loop with
          // missingProperty; a repeated key overwrites the earlier value.
          coinCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinCount",
              "coin_count", reader)
        }

        1 -> {
          userCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCode",
              "user_code", reader)
        }

        2 -> {
          spTicketCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spTicketCount",
              "sp_ticket_count", reader)
        }

        3 -> {
          loginRewardRecoversAt = dateAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("loginRewardRecoversAt", "login_reward_recovers_at",
              reader)
        }

        4 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null is kept rather
          // than replaced by the default.
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 4 clear, meaning nickname was seen; mask0 still at -1 means
    // it was missing and the else branch runs.
    return if (mask0 == 0xffffffef.toInt()) {
      LinkUserResponse(
        coinCount = coinCount ?: throw Util.missingProperty("coinCount",
            "coin_count", reader),
        userCode = userCode ?: throw Util.missingProperty("userCode",
            "user_code", reader),
        spTicketCount = spTicketCount ?: throw Util.missingProperty("spTicketCount",
            "sp_ticket_count", reader),
        loginRewardRecoversAt = loginRewardRecoversAt ?: throw Util.missingProperty("loginRewardRecoversAt",
            "login_reward_recovers_at", reader),
        nickname = nickname
      )
    } else {
      // The extra Int and DEFAULT_CONSTRUCTOR_MARKER parameters match the constructor Kotlin
      // generates for default arguments.
      val localConstructor: Constructor<LinkUserResponse> = this.constructorRef ?:
          LinkUserResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Date::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 4 is still set in mask0, so the null nickname is replaced by its declared default; the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
          coinCount ?: throw Util.missingProperty("coinCount", "coin_count", reader),
          userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
          spTicketCount ?: throw Util.missingProperty("spTicketCount", "sp_ticket_count", reader),
          loginRewardRecoversAt ?: throw Util.missingProperty("loginRewardRecoversAt",
              "login_reward_recovers_at", reader),
          nickname,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LinkUserResponse?) {
    if (value_ == null) {
      // Null values are rejected; wrap this adapter with nullSafe() to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin_count")
    intAdapter.toJson(writer, value_.coinCount)
    writer.name("user_code")
    stringAdapter.toJson(writer, value_.userCode)
    writer.name("sp_ticket_count")
    intAdapter.toJson(writer, value_.spTicketCount)
    writer.name("login_reward_recovers_at")
    dateAdapter.toJson(writer, value_.loginRewardRecoversAt)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }
}
