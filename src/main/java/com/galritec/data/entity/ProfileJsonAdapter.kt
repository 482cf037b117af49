/*
 * Converts a Profile to and from a JSON object with the keys "age", "gender" and
 * "favorite_comic_categories". Each value goes through an adapter taken from the given Moshi
 * instance when this object is built. Reading accepts the keys in any order and holds them in
 * nullable locals, and the Profile is built only after the whole object is consumed. Writing emits
 * the three keys in a fixed order.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.profile.Gender

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson: age is 0, gender is 1 and favorite_comic_categories is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "gender", "favorite_comic_categories")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "age")
    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(), "gender")
    private val favoriteComicCategoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "favoriteComicCategories")

    override fun fromJson(reader: JsonReader): Profile {
        var age: Int? = null
        var gender: Gender? = null
        var favoriteComicCategories: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For a key not in options, selectName returns -1 without consuming the name, so the
            // name must be skipped before its value. If a key appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
                1 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                2 -> favoriteComicCategories = favoriteComicCategoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteComicCategories", "favorite_comic_categories", reader)
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is found only here, after endObject. For example, an object with age and
        // gender but no categories reads fully and then throws for favorite_comic_categories. An
        // empty list is accepted.
        return Profile(age ?: throw Util.missingProperty("age", "age", reader), gender ?: throw Util.missingProperty("gender", "gender", reader), favoriteComicCategories ?: throw Util.missingProperty("favoriteComicCategories", "favorite_comic_categories", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("age")
            intAdapter.toJson(writer, value_.age)
            writer.name("gender")
            genderAdapter.toJson(writer, value_.gender)
            writer.name("favorite_comic_categories")
            favoriteComicCategoriesAdapter.toJson(writer, value_.favoriteComicCategories)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"
}
