/*
 * Reads and writes GetIxviLiaResponse as a JSON object with the keys comic_features,
 * carousel_images and comic_carousel, and hands each list to a Moshi adapter for its element type.
 * fromJson gathers the values into locals and records in a bit mask which optional keys appeared.
 * It then builds the object with the primary constructor, or with the defaults constructor, which
 * it looks up once and caches.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetIxviLiaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetIxviLiaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comic_features", "carousel_images",
      "comic_carousel")

  private val comicFeaturesAdapter: JsonAdapter<List<ComicFeature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicFeature::class.java),
      emptySet(), "comicFeatures")

  private val carouselImagesAdapter: JsonAdapter<List<CarouselImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CarouselImage::class.java),
      emptySet(), "carouselImages")

  private val comicCarouselAdapter: JsonAdapter<List<ComicCarousel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComicCarousel::class.java),
      emptySet(), "comicCarousel")

  @Volatile
  private var constructorRef: Constructor<GetIxviLiaResponse>? = null

  override fun fromJson(reader: JsonReader): GetIxviLiaResponse {
    var comicFeatures: List<ComicFeature>? = null
    var carouselImages: List<CarouselImage>? = null
    var comicCarousel: List<ComicCarousel>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for comic_features throws here, while an absent key throws only after the
        // object ends.
        0 -> comicFeatures = comicFeaturesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("comicFeatures", "comic_features", reader)

        1 -> {
          carouselImages = carouselImagesAdapter.fromJson(reader)
          // Bit 1 stands for carouselImages, the second constructor parameter; clearing it makes
          // the defaults constructor keep the decoded value, even null.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          comicCarousel = comicCarouselAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, so both optional keys appeared; with only
    // carousel_images present, mask0 is -3 and the else branch runs.
    if (mask0 == -7) {
      // Every defaulted parameter was present, so the primary constructor is enough.
      return GetIxviLiaResponse(
          comicFeatures = comicFeatures ?: throw Util.missingProperty("comicFeatures", "comic_features",
              reader),
          carouselImages = carouselImages,
          comicCarousel = comicCarousel
      )
    } else {
      // The constructor is looked up reflectively only while the volatile cache is empty; after
      // that the cached one is reused.
      val localConstructor: Constructor<GetIxviLiaResponse> = this.constructorRef
          ?: GetIxviLiaResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Set bits in mask0 tell Kotlin to apply the default for that parameter; the final slot is
      // the marker argument, passed as null.
      return localConstructor.newInstance(
          comicFeatures ?: throw Util.missingProperty("comicFeatures", "comic_features", reader),
          carouselImages,
          comicCarousel,
          mask0,
          null
      )
    }
  }

  /**
   * All three keys are always written; null optional lists go to their adapters rather than being
   * left out.
   */
  override fun toJson(writer: JsonWriter, value_: GetIxviLiaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comic_features")
    comicFeaturesAdapter.toJson(writer, value_.comicFeatures)
    writer.name("carousel_images")
    carouselImagesAdapter.toJson(writer, value_.carouselImages)
    writer.name("comic_carousel")
    comicCarouselAdapter.toJson(writer, value_.comicCarousel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetIxviLiaResponse)"
}
