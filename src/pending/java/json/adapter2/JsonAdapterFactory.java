/*
 * Builds a JsonValueAdapter for a TypeToken's type, given the Gson instance.
 */
package json.adapter2;

import app.typeref.TypeToken;

public interface JsonAdapterFactory {
    <T> JsonValueAdapter<T> create(Gson gson, TypeToken<T> typeToken);
}
