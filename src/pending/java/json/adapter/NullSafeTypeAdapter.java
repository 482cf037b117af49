/*
 * Wraps another JSON adapter and handles nulls itself: a JSON null reads as Java null and a null
 * value writes a JSON null. Everything else goes to the delegate, which therefore never receives
 * null.
 */
package json.adapter;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonWriter;

public final class NullSafeTypeAdapter<T> extends JsonAdapter<T> {
  public final JsonAdapter<T> delegate;
  
  public NullSafeTypeAdapter(JsonAdapter<T> paramJsonAdapter) {
    this.delegate = paramJsonAdapter;
  }
  
  @Override
  public final T read(JsonReader paramJsonReader) {
    // token 9 is a JSON null
    if (paramJsonReader.peek() == 9) {
      // Consuming the null token leaves the reader positioned after it, just as a delegate read
      // would.
      paramJsonReader.nextNull();
      return null;
    } 
    return this.delegate.read(paramJsonReader);
  }
  
  @Override
  public final void write(JsonWriter paramJsonWriter, T paramT) {
    if (paramT == null) {
      paramJsonWriter.nullValue();
    } else {
      this.delegate.write(paramJsonWriter, paramT);
    } 
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.delegate);
    stringBuilder.append(".nullSafe()");
    return stringBuilder.toString();
  }
}
