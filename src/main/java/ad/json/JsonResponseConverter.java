/*
 * Decodes a Retrofit response body into T with a Moshi adapter, skips a leading UTF-8 byte-order
 * mark, and rejects bodies with data left after the first JSON value. The body is closed on every
 * path, including when decoding throws.
 */
package ad.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class JsonResponseConverter<T> implements Converter {
    /**
     * These are the three bytes of the UTF-8 byte-order mark, compared at offset 0.
     */
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");
    public final JsonAdapter<T> delegate;

    public JsonResponseConverter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        BufferedSource source = body.source();
        try {
            // When the start matches the mark, its bytes are skipped before the JSON reader sees the
            // stream.
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            JsonReader jsonReader = JsonReader.of(source);
            T result = this.delegate.fromJson(jsonReader);
            // END_DOCUMENT marks the end of the document
            if (jsonReader.peek() != JsonReader.Token.END_DOCUMENT) {
                // Trailing content such as {"a":1}{"b":2} makes the call fail, even though the
                // first value decoded.
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the underlying response whether decoding succeeded or
            // threw.
            body.close();
        }
    }
}
