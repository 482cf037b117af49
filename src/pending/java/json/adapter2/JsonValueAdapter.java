/*
 * Converts values of T to and from JSON through two abstract methods, read and write. All the
 * other methods wrap those two. The string and Reader/Writer forms build a stream reader or writer
 * around the text. The tree forms use JsonTreeReader and JsonTreeWriter over a JsonElement
 * instead. nullSafe wraps an adapter so that JSON null maps to Java null in both directions.
 */
package json.adapter2;

import bind.JsonTreeReader;
import bind.JsonTreeWriter;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import stream.JsonReader;
import stream.JsonWriter;

public abstract class JsonValueAdapter<T> {
    public abstract T read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, T t) throws IOException;

    /**
     * The wrapper handles null itself, so the wrapped adapter never sees a null value or a null
     * token.
     */
    public final JsonValueAdapter<T> nullSafe() {
        return new JsonValueAdapter<T>() {
            @Override
            public final T read(JsonReader reader) throws IOException {
                // 9 is the reader's null token
                if (reader.peek() != 9) {
                    return JsonValueAdapter.this.read(reader);
                }
                // The null token must be consumed so the reader moves on to the next value.
                reader.nextNull();
                return null;
            }

            @Override
            public final void write(JsonWriter writer, T value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                } else {
                    JsonValueAdapter.this.write(writer, value);
                }
            }
        };
    }

    public final String toJson(T src) {
        Writer writer = new StringWriter();
        try {
            toJson(writer, src);
            return writer.toString();
        } catch (IOException e) {
            // StringWriter does not throw IOException, so reaching this means a broken invariant.
            throw new AssertionError(e);
        }
    }

    public final void toJson(Writer out, T src) throws IOException {
        write(new JsonWriter(out), src);
    }

    public final T fromJson(String src) throws IOException {
        return fromJson(new StringReader(src));
    }

    public final T fromJson(Reader src) throws IOException {
        return read(new JsonReader(src));
    }

    public final JsonElement toJsonTree(T src) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            write(jsonTreeWriter, src);
            // One complete value leaves the writer's stack empty; a half-written array or object
            // leaves entries.
            if (!jsonTreeWriter.stack.isEmpty()) {
                throw new IllegalStateException("Expected one JSON element but was " + jsonTreeWriter.stack);
            }
            return jsonTreeWriter.product;
        } catch (IOException e) {
            // Wraps as unchecked, so callers of the tree methods need no throws clause.
            throw new JsonIOException(e);
        }
    }

    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            return read(new JsonTreeReader(jsonTree));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
