/*
 * Converts RequestProfile to and from a JSON object with the keys age, gender and
 * favorite_comic_categories, passing each value to a nullable adapter obtained from the supplied
 * Moshi. fromJson accepts the keys in any order and records in a bitmask which ones were present.
 * It then calls the primary constructor, or, when some key was absent, a cached reflective
 * constructor that gives the missing parameters their declared defaults. toJson writes the same
 * three keys back in a fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.profile.Gender

class RequestProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestProfile>() {
  /**
   * Index order here must match the when branches in fromJson: selectName returns 0 for age, 1 for
   * gender, 2 for favorite_comic_categories and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("age", "gender",
      "favorite_comic_categories")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "age")

  private val nullableGenderAtAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
      emptySet(), "gender")

  private val nullableListOfStringAtAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "favoriteComicCategories")

  /**
   * The constructor is looked up on first need and then reused; two threads that both find it null
   * resolve the same constructor, so the later write changes nothing.
   */
  @Volatile
  private var constructorRef: Constructor<RequestProfile>? = null

  override fun fromJson(reader: JsonReader): RequestProfile {
    var age: Int? = null
    var gender: Gender? = null
    var favoriteComicCategories: List<String>? = null
    // Starts with every bit set, and reading key i clears bit i, so a low bit that is still set
    // means that parameter was absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          age = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          gender = nullableGenderAtAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          favoriteComicCategories = nullableListOfStringAtAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys read, -1 with bits 0, 1 and 2 cleared equals 0xfffffff8; if only age was
    // read, the mask is 0xfffffffe and the else branch runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RequestProfile(
          age = age,
          gender = gender,
          favoriteComicCategories = favoriteComicCategories
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<RequestProfile> = this.constructorRef ?:
          RequestProfile::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          Gender::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which arguments to replace with defaults; the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          age,
          gender,
          favoriteComicCategories,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether a null pair is actually emitted
    // depends on the writer's serializeNulls setting.
    writer.name("age")
    nullableIntAdapter.toJson(writer, value.age)
    writer.name("gender")
    nullableGenderAtAdapter.toJson(writer, value.gender)
    writer.name("favorite_comic_categories")
    nullableListOfStringAtAdapter.toJson(writer, value.favoriteComicCategories)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RequestProfile").append(')') }
}
