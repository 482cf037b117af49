/*
 * Captures a generic type at runtime as a canonical Type, its raw class and a cached hash. The
 * no-argument constructor reads the type argument from an anonymous subclass, so new
 * TypeToken<List<String>>(){} yields List<String> with raw type List. The other constructor takes
 * a Type directly.
 */
package app.typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter."); //타입 매개변수가 없는 경우 예외처리
        }
        // Takes the first type argument of the direct superclass and canonicalizes it before use.
        this.type = TypeUtils.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(type);
        this.hash = type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash; //type 필드의 해시코드를 반환
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type); //type 필드의 문자열 표현을 반환
    }

    public TypeToken(Type type) {
        // A null type fails here with NullPointerException.
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
