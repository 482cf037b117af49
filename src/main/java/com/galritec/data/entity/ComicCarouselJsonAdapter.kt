/*
 * Converts ComicCarousel to and from JSON, where id and comic_carousel_titles are required and
 * title is optional. While reading, a bit mask records whether title appeared. If it did, the
 * primary constructor is called directly. If not, a reflective constructor that takes the mask
 * fills in the Kotlin default, and that constructor is kept in a volatile field after its first
 * lookup. Writing always emits all three keys.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComicCarouselJsonAdapter(moshi: Moshi) : JsonAdapter<ComicCarousel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "comic_carousel_titles", "title"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id"
    )
    /**
     * A parameterized List type is needed here, because the raw List class would lose the element
     * type.
     */
    private val comicCarouselTitlesAdapter: JsonAdapter<List<ComicCarouselTitle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ComicCarouselTitle::class.java),
            emptySet(), "comicCarouselTitles")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title"
    )
    /**
     * Volatile, so a constructor stored by one thread is seen by others; two threads may both look
     * it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ComicCarousel>? = null
    override fun fromJson(reader: JsonReader): ComicCarousel {
        reader.beginObject()
        // Each set bit marks a parameter that should take its default value
        var mask0 = -1
        var id: Int? = null
        var comicCarouselTitles: List<ComicCarouselTitle>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader)
                1 -> comicCarouselTitles = comicCarouselTitlesAdapter.fromJson(reader)?:throw Util.unexpectedNull("comicCarouselTitles",
                    "comic_carousel_titles", reader)
                2 -> {
                    // Unlike id, a JSON null title is accepted, and the key still counts as
                    // present.
                    title = stringAdapter.fromJson(reader)
                    // 4.inv() is -5, so clearing bit 2 turns -1 into -5; that bit stands for
                    // title, the third parameter.
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is -5 only when title was seen, as in
        // {"id":1,"comic_carousel_titles":[],"title":null}, and then the plain constructor takes
        // title as read.
        if (mask0 == 4.inv()) {
            return ComicCarousel(id?:throw Util.missingProperty("id", "id", reader),
                comicCarouselTitles?:throw Util.missingProperty("comicCarouselTitles",
                    "comic_carousel_titles", reader), title)
        }
        // Some parameters are absent, so go through the synthetic defaults constructor
        val localConstructor: Constructor<ComicCarousel> = this.constructorRef
            ?: ComicCarousel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For {"id":1,"comic_carousel_titles":[]} mask0 stays -1, so the constructor uses the
        // declared default instead of the null passed for title. The trailing null fills the
        // marker parameter, and the required fields are still checked here.
        return localConstructor.newInstance(id?:throw Util.missingProperty("id", "id", reader),
            comicCarouselTitles?:throw Util.missingProperty("comicCarouselTitles",
                "comic_carousel_titles", reader), title, mask0, null)
    }
    override fun toJson(writer: JsonWriter, value: ComicCarousel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("comic_carousel_titles")
        comicCarouselTitlesAdapter.toJson(writer, value.comicCarouselTitles)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("ComicCarousel").append(')')
        return sb.toString()
    }
}
