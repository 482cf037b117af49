/*
 * Computes a JVM erasure class for a type from its classifier. A c_2 classifier is returned as it
 * is. For an o_2 classifier, the erasure of one of its upper bounds is computed recursively. A
 * null classifier, or a classifier of any other kind, raises o0_2.
 */
package app.reflect.util

import ek.e
import ek.f_2
import pj.b0
import vj.c_2
import vj.d_2
import vj.n_2
import vj.o_2
import yj.l0_2
import yj.o0_2

fun n_2.typeErasure(): c_2<*> {
    val classifier = g()
    if (classifier != null) {
        val erasedClass = classifierErasure(classifier)
        if (erasedClass != null) return erasedClass
    }

    throw o0_2("Cannot calculate JVM erasure for type: $this")
}

fun classifierErasure(classifier: d_2): c_2<*> {
    when (classifier) {
        is c_2<*> -> {
            return classifier
        }
        is o_2 -> {
            val upperBounds = classifier.upperBounds
            // Prefer the first bound that is a class rather than an interface or annotation.
            val upperBound = upperBounds.firstOrNull { bound ->
                val descriptor = (bound as l0_2).a.T0().a() as? e
                descriptor != null && descriptor.q() != f_2.INTERFACE && descriptor.q() != f_2.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()

            // If there are no upper bounds, the result comes from b0.a applied to Any's Java
            // class.
            return upperBound?.typeErasure() ?: b0.a(Any::class.java)
        }
    }

    throw o0_2("Cannot calculate JVM erasure for type: $classifier")
}
