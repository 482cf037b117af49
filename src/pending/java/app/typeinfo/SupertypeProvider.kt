/*
 * Backs x2, p and c_2.b_2 with one object. g casts its argument to ek.e, throwing if the cast
 * fails, and maps l().b() through w_2.a. l returns a new empty TreeMap on each call. INSTANCE and
 * SECOND_INSTANCE are two distinct objects exposed as Java static fields.
 */
package app.typeinfo

import app.typeinfo.x2
import com.google.android.gms.internal.measurement.zzoj
import em.c_2
import pb.p
import rk.w_2
import java.util.TreeMap

class SupertypeProvider : x2, p, c_2.b_2 {
    // Lazily maps the direct supertypes of the given class descriptor.
    override fun g(klass: Any): Iterable<*> =
        (klass as ek.e).l().b().asSequence().map(w_2.a).asIterable()

    override fun l(): Any = TreeMap<Any, Any>()

    override fun zza(): Any = zzoj.zzo()

    companion object {
        @JvmField
        val INSTANCE = SupertypeProvider()

        @JvmField
        val SECOND_INSTANCE = SupertypeProvider()
    }
}
