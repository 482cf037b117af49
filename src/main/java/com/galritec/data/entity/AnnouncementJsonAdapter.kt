/*
 * Reads and writes Announcement objects key by key, handing each value to an adapter taken from
 * the given Moshi at construction. Parsing gathers the three fields into nullable locals and
 * checks, after the object closes, that all were seen; writing emits them in fixed order under
 * their snake_case names.
 */
package com.galritec.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class AnnouncementJsonAdapter(moshi: Moshi) : JsonAdapter<Announcement>() {
    /**
     * selectName returns the index in this list, 0 to 2, or -1 for a key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "announced_at")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered or this
     * lookup throws while the adapter is being built.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "announcedAt")

    override fun fromJson(reader: JsonReader): Announcement {
        var id: Int? = null
        var title: String? = null
        var announcedAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // A key present with JSON null fails here at once; a key never seen is caught only
                // after the loop. If a key repeats, the last value wins.
                2 -> announcedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("announcedAt", "announced_at", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both skips are needed to move
                    // past the whole unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":3,"title":"A"} reaches here with announcedAt still null and throws for
        // announced_at.
        return Announcement(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            announcedAt ?: throw Util.missingProperty("announcedAt", "announced_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Announcement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("announced_at")
        dateAdapter.toJson(writer, value.announcedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Announcement)"
}
