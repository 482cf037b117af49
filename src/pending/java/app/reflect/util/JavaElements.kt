/*
 * Fetch the Java Field or Method behind a callable through w0_2, giving null when a lookup step is
 * null.
 */
package app.reflect.util

import java.lang.reflect.Field
import java.lang.reflect.Method
import vj.f_2
import vj.j_2
import yj.w0_2

fun getJavaField(property: j_2<*>): Field? {
    return w0_2.c(property)?.f?.value as Field?
}

fun getJavaMethod(function: f_2<*>): Method? {
    return w0_2.a(function)?.b()?.c() as? Method
}
