/*
 * Converts java.sql.Date values to and from JSON strings with a shared SimpleDateFormat, and JSON
 * null passes through both ways. FACTORY creates a new adapter only when the requested raw type is
 * exactly java.sql.Date. Any other type, subclasses included because of the == test, gets null.
 */
package app.json.sql;

import com.google.gson.JsonSyntaxException;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.typeref.TypeToken;
import json.adapter2.JsonAdapterFactory;
import json.adapter2.JsonContext;
import json.adapter2.JsonValueAdapter;
import json.stream.JsonReader;
import json.stream.JsonWriter;
import strings.StringBuilders;

public final class SqlDateAdapter extends JsonValueAdapter<Date> {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public <T> JsonValueAdapter<T> create(JsonContext gson, TypeToken<T> typeToken) {
            return typeToken.rawType == Date.class ? (JsonValueAdapter<T>) new SqlDateAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, so each use below holds the adapter's lock. The pattern
     * has no time fields, so writing drops the time of day. Month names follow the default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(JsonReader in) {
        Date date;
        // A token of kind 9 is consumed with nextNull and read as null.
        if (in.peek() == 9) {
            in.nextNull();
            date = null;
        } else {
            String s = in.nextString();
            try {
                synchronized (this) {
                    // Parsing yields a java.util.Date, and its millisecond value becomes the
                    // java.sql.Date.
                    date = new Date(this.dateFormat.parse(s).getTime());
                }
                return date;
            } catch (ParseException e) {
                // Text that does not parse fails with the original string and the reader path in
                // the message, and the ParseException is kept as the cause.
                StringBuilder message = StringBuilders.concat("Failed parsing '", s, "' as SQL Date; at path ");
                message.append(in.getPath());
                throw new JsonSyntaxException(message.toString(), e);
            }
        }
        return date;
    }

    @Override
    public void write(JsonWriter out, Date value) {
        if (value == null) {
            out.nullValue();
        } else {
            String dateFormatAsString;
            synchronized (this) {
                dateFormatAsString = this.dateFormat.format(value);
            }
            out.value(dateFormatAsString);
        }
    }
}
