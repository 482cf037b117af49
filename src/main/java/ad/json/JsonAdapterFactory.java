/*
 * Plugs Moshi into Retrofit as a converter factory. For each request or response type it asks
 * Moshi for an adapter, narrowed by any JsonQualifier annotations on the parameter, and wraps it
 * in a request-body or response-body converter. Three flags can alter the adapter before wrapping,
 * and both directions apply them in the same order. The constructor shown sets all three flags to
 * false, so adapters are used as Moshi returns them.
 */
package ad.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonAdapterFactory extends Converter.Factory {
    public final boolean flatten;
    public final boolean lenient;
    public final Moshi moshi;
    public final boolean nullSafe;

    public JsonAdapterFactory(Moshi moshi) {
        this.moshi = moshi;
        this.lenient = false;
        this.nullSafe = false;
        this.flatten = false;
    }

    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] parameterAnnotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : parameterAnnotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        JsonAdapter<?> adapter = this.moshi.adapter(type, qualifierAnnotations(parameterAnnotations), null);
        if (this.lenient) {
            adapter = adapter.lenient();
        }
        // The flag named nullSafe turns on failOnUnknown, so decoding rejects unknown names. The
        // flag named flatten turns on serializeNulls, so nulls are written instead of being left
        // out.
        if (this.nullSafe) {
            adapter = adapter.failOnUnknown();
        }
        if (this.flatten) {
            adapter = adapter.serializeNulls();
        }
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] parameterAnnotations, Retrofit retrofit) {
        // This mirrors requestBodyConverter step for step, so that encoding and decoding see the
        // same adapter settings. A new flag must be added in both places.
        JsonAdapter<?> adapter = this.moshi.adapter(type, qualifierAnnotations(parameterAnnotations), null);
        if (this.lenient) {
            adapter = adapter.lenient();
        }
        if (this.nullSafe) {
            adapter = adapter.failOnUnknown();
        }
        if (this.flatten) {
            adapter = adapter.serializeNulls();
        }
        return new JsonResponseConverter<>(adapter);
    }
}
