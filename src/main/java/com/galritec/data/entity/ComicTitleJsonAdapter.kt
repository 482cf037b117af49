/*
 * Converts ComicTitle objects to and from JSON through Moshi, mapping snake_case keys such as
 * image_url and is_new onto its properties. fromJson routes each name through the options table to
 * one of four child adapters and records in a bitmask which of the four optional keys appeared. If
 * all four optional keys are present, it calls the primary constructor. Otherwise it uses a
 * reflectively found constructor, cached in constructorRef, that fills in the class defaults.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class ComicTitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComicTitle>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so reordering these
   * strings would send values to the wrong branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "image_url", "title",
      "comic_type", "is_new", "publisher", "note", "tags", "eyecatch_image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isNew")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "publisher")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  @Volatile
  private var constructorRef: Constructor<ComicTitle>? = null

  override fun fromJson(reader: JsonReader): ComicTitle {
    var key: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var comicType: String? = null
    var isNew: Boolean? = null
    var publisher: String? = null
    var note: String? = null
    var tags: List<String>? = null
    var eyecatchImageUrl: String? = null
    // Starts with every bit set. Bits 5 to 8 stand for publisher, note, tags and eyecatchImageUrl,
    // and each bit is cleared when its key is read, even if the value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required key fails here with unexpectedNull, while a key that never
          // appears fails later with missingProperty. A repeated key overwrites the earlier value.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
              reader)
        }
        1 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "image_url", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          comicType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comicType",
              "comic_type", reader)
        }
        4 -> {
          isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "is_new",
              reader)
        }
        5 -> {
          publisher = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (0x20). An explicit null still counts as present, so null is passed to
          // the constructor instead of the class default.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          tags = listOfStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          eyecatchImageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // All optional properties were present, so the primary constructor can be used directly.
    if (mask == 0xfffffe1f.toInt()) {
      return ComicTitle(
          key ?: throw Util.missingProperty("key", "key", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          comicType ?: throw Util.missingProperty("comicType", "comic_type", reader),
          isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
          publisher,
          note,
          tags,
          eyecatchImageUrl
      )
    }
    // Each bit still set in the mask passed to newInstance makes the constructor use the default
    // for that parameter, and the trailing null fills the marker slot.
    val localConstructor: Constructor<ComicTitle>? = constructorRef
    return if (localConstructor == null) {
      // These are the nine property types followed by the int mask and the marker type, which is
      // the signature Kotlin gives a constructor that fills in default arguments.
      val constructorParameterTypes = arrayOf<Class<*>?>(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      ComicTitle::class.java.getDeclaredConstructor(*constructorParameterTypes).also {
        constructorRef = it
      }
    } else {
      localConstructor
    }.newInstance(
        key ?: throw Util.missingProperty("key", "key", reader),
        imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        comicType ?: throw Util.missingProperty("comicType", "comic_type", reader),
        isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
        publisher,
        note,
        tags,
        eyecatchImageUrl,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ComicTitle?) {
    // Callers that need null support must wrap this adapter with nullSafe, because it rejects null
    // outright.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("comic_type")
    stringAdapter.toJson(writer, value.comicType)
    writer.name("is_new")
    booleanAdapter.toJson(writer, value.isNew)
    // The optional properties are written even when null, and the writer's serializeNulls setting
    // decides whether those entries appear in the output.
    writer.name("publisher")
    nullableStringAdapter.toJson(writer, value.publisher)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value.note)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("eyecatch_image_url")
    nullableStringAdapter.toJson(writer, value.eyecatchImageUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ComicTitle)"
}
