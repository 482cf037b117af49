/*
 * Converts java.sql.Time values to and from JSON strings with a shared 12-hour SimpleDateFormat,
 * and JSON null passes through both ways. FACTORY creates a new adapter only when the requested
 * raw type is exactly java.sql.Time. Any other type, subclasses included because of the == test,
 * gets null.
 */
package app.json.sql;

import com.google.gson.JsonSyntaxException;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.typeref.TypeToken;
import json.adapter2.JsonAdapterFactory;
import json.adapter2.JsonContext;
import json.adapter2.JsonValueAdapter;
import json.stream.JsonReader;
import json.stream.JsonWriter;
import strings.StringBuilders;

public final class SqlTimeAdapter extends JsonValueAdapter<Time> {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public <T> JsonValueAdapter<T> create(JsonContext gson, TypeToken<T> typeToken) {
            return typeToken.rawType == Time.class ? (JsonValueAdapter<T>) new SqlTimeAdapter() : null;
        }
    };
    /**
     * hh is the hour from 1 to 12 and a is the AM/PM marker, whose text follows the default
     * locale. The formatter is shared, so every use below holds the adapter's lock.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time read(JsonReader in) {
        Time time;
        // A token of kind 9 is consumed with nextNull and read as null.
        if (in.peek() == 9) {
            in.nextNull();
            time = null;
        } else {
            String s = in.nextString();
            try {
                synchronized (this) {
                    // The parsed value carries only time-of-day fields, and its millisecond value
                    // becomes the java.sql.Time.
                    time = new Time(this.timeFormat.parse(s).getTime());
                }
                return time;
            } catch (ParseException e) {
                // Text that does not parse fails with the original string and the reader path in
                // the message, and the ParseException is kept as the cause.
                StringBuilder message = StringBuilders.concat("Failed parsing '", s, "' as SQL Time; at path ");
                message.append(in.getPath());
                throw new JsonSyntaxException(message.toString(), e);
            }
        }
        return time;
    }

    @Override
    public void write(JsonWriter out, Time value) {
        if (value == null) {
            out.nullValue();
        } else {
            String timeFormatAsString;
            synchronized (this) {
                timeFormatAsString = this.timeFormat.format(value);
            }
            out.value(timeFormatAsString);
        }
    }
}
