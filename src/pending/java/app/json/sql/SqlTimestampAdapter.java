/*
 * Handles java.sql.Timestamp by reusing the context's adapter for java.util.Date. Reads go through
 * that adapter and are wrapped in a Timestamp with the same millisecond value. Writes pass the
 * Timestamp to it as it stands, since a Timestamp is a java.util.Date, so the JSON form is
 * whatever that adapter produces.
 */
package app.json.sql;

import java.sql.Timestamp;
import java.util.Date;

import app.typeref.TypeToken;
import json.adapter2.JsonAdapterFactory;
import json.adapter2.JsonContext;
import json.adapter2.JsonValueAdapter;
import json.stream.JsonReader;
import json.stream.JsonWriter;

public final class SqlTimestampAdapter extends JsonValueAdapter<Timestamp> {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public <T> JsonValueAdapter<T> create(JsonContext gson, TypeToken<T> typeToken) {
            // Any other raw type gets null, and the delegate is looked up only for Timestamp.
            if (typeToken.rawType != Timestamp.class) {
                return null;
            }
            // The delegate is fetched once per created adapter and stored for reuse in both
            // directions.
            JsonValueAdapter<Date> dateTypeAdapter = gson.getAdapter(new TypeToken(Date.class));
            return (JsonValueAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
    };
    public final JsonValueAdapter<Date> delegate;

    public SqlTimestampAdapter(JsonValueAdapter<Date> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Timestamp read(JsonReader in) {
        Date date = this.delegate.read(in);
        // A null from the delegate stays null; otherwise only the millisecond value is carried
        // over.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) {
        this.delegate.write(out, value);
    }
}
