/*
 * Abstract paged query source: c wraps the query text from b in a LIMIT/OFFSET outer select, and
 * construction ends by calling b(), which g lets run its tracker call at most once per instance.
 */
package a3

import android.database.Cursor

import androidx.annotation.NonNull

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import t2.f_2

import y2.l_2
import y2.q_2
import y2.u_2

import data.episode.EpisodeDataSource

abstract class b_2<T>(
    @NonNull @JvmField val d: q_2,
    @NonNull @JvmField val b: u_2,
    vararg tables: String
) : f_2<T>() {

    @JvmField
    val f = false
    @JvmField
    val c: String
    @JvmField
    val e: a_2
    @JvmField
    val g: AtomicBoolean = AtomicBoolean(false)

    @NonNull
    abstract fun a(@NonNull cursor: Cursor): ArrayList<T>

    init {
        b.g()
        this.c = "SELECT * FROM ( " + b.g() + " ) LIMIT ? OFFSET ?"
        // Throws ClassCastException unless the concrete subclass is an EpisodeDataSource.
        this.e = a_2(this as EpisodeDataSource, *tables)
        this.b()
    }

    fun b() {
        if (this.g.compareAndSet(false, true)) {
            val tracker: l_2 = this.d.e_3
            tracker.a(l_2.e(tracker, this.e))
        }

    }
}
