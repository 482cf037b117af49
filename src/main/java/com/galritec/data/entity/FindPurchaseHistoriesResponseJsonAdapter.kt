/*
 * Converts FindPurchaseHistoriesResponse to and from a JSON object keyed "purchase_histories" and
 * "next_token". The list adapter is requested with a parameterized List<PurchaseHistory> type so
 * that Moshi can resolve the adapter for its elements. fromJson records in mask0 whether
 * next_token arrived. It then chooses between the plain constructor and a reflected
 * default-arguments constructor, which is cached in constructorRef.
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

class FindPurchaseHistoriesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FindPurchaseHistoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_histories",
      "next_token")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose to
   * erasure.
   */
  private val purchaseHistoriesAdapter: JsonAdapter<List<PurchaseHistory>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PurchaseHistory::class.java), emptySet(),
      "purchaseHistories")

  private val nextTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextToken")

  @Volatile
  private var constructorRef: Constructor<FindPurchaseHistoriesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FindPurchaseHistoriesResponse)"

  override fun fromJson(reader: JsonReader): FindPurchaseHistoriesResponse {
    var purchaseHistories: List<PurchaseHistory>? = null
    var nextToken: String? = null
    // -1 sets every bit; bit 1 stands for nextToken and is cleared once next_token is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null list is rejected here, while an absent key is reported by missingProperty
        // after the loop.
        0 -> purchaseHistories = purchaseHistoriesAdapter.fromJson(reader) ?: throw unexpectedNull(
            "purchaseHistories", "purchase_histories", reader)
        1 -> {
          nextToken = nextTokenAdapter.fromJson(reader)
          // The bit is cleared even for "next_token": null, so an explicit null is kept as read.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"purchase_histories":[]} leaves mask0 at -1, which takes the else branch so that
    // nextToken gets its declared default of null.
    return if (mask0 == 0xfffffffd.toInt()) {
      FindPurchaseHistoriesResponse(
          purchaseHistories = purchaseHistories ?: throw missingProperty("purchaseHistories",
              "purchase_histories", reader),
          nextToken = nextToken
      )
    } else {
      // The parameter types list the two properties, then the Int mask and the marker class,
      // matching the four arguments passed below.
      val localConstructor = constructorRef ?:
          FindPurchaseHistoriesResponse::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      localConstructor.newInstance(
          purchaseHistories ?: throw missingProperty("purchaseHistories", "purchase_histories",
              reader),
          nextToken,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are written in a fixed order, and next_token is written even when nextToken is null.
   */
  override fun toJson(writer: JsonWriter, value_: FindPurchaseHistoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase_histories")
    purchaseHistoriesAdapter.toJson(writer, value_.purchaseHistories)
    writer.name("next_token")
    nextTokenAdapter.toJson(writer, value_.nextToken)
    writer.endObject()
  }
}
