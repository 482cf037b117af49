package ad.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import hh.r_2;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class JsonResponseConverter<T> implements Converter {
    /**
     * The standard three-byte UTF-8 byte order mark.
     */
    public static final ByteString UTF8_BOM = ByteString.Companion.b("EFBBBF");
    public final JsonAdapter<T> delegate;

    public JsonResponseConverter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        BufferedSource source = body.source();
        try {
            // When r0 matches the mark, its bytes are skipped before the JSON reader sees the
            // stream.
            if (source.r0(UTF8_BOM)) {
                source.skip(UTF8_BOM.a.length);
            }
            r_2 jsonReader = new r_2(source);
            T result = this.delegate.fromJson(jsonReader);
            // token 10 marks the end of the document
            if (jsonReader.i0() != 10) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on every path, including parse failures.
            body.close();
        }
    }
}
