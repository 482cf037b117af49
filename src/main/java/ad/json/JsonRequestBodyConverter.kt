/*
 * Serializes a Retrofit request value to JSON. The Moshi adapter writes into an in-memory Okio
 * buffer, and the buffer's bytes become the request body, typed as UTF-8 JSON.
 */
package ad.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class JsonRequestBodyConverter<T>(
    private val adapter: JsonAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, value)
        // readByteString takes the whole buffer, so each convert call builds its own Buffer and
        // writer.
        return buffer.readByteString().toRequestBody(mediaType)
    }

    companion object {
        private val mediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
