/*
 * Looks up the Java field and methods behind a callable and requires every one found to be
 * accessible. g_2 values also check the method from h().
 */
package app.reflect.util

import java.lang.reflect.AccessibleObject
import vj.g_2
import yj.e0_2

/**
 * Whether this callable is considered accessible in terms of Java reflection.
 */
val e0_2.isJavaAccessible: Boolean
    get() = when (this) {
        is g_2<*> -> getJavaField(this).accessibleOrAbsent &&
                getJavaMethod(o()).accessibleOrAbsent &&
                getJavaMethod(h()).accessibleOrAbsent
        else -> getJavaField(this).accessibleOrAbsent &&
                getJavaMethod(o()).accessibleOrAbsent
    }

/**
 * A member that is not found does not count against the result; only a found member with
 * isAccessible false makes it false.
 */
private val AccessibleObject?.accessibleOrAbsent: Boolean
    get() = this == null || isAccessible
