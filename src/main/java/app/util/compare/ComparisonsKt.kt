/*
 * Null-aware comparison helper and a typed view of the shared natural-order singleton.
 */
package app.util.compare

public inline fun <T : Comparable<*>> compareNullable(o1: T?, o2: T?): Int = when {
    // The same reference, including two nulls, compares equal; null sorts before any value.
    o1 === o2 -> 0
    o1 == null -> -1
    o2 == null -> 1
    else -> @Suppress("UNCHECKED_CAST") (o1 as Comparable<Any>).compareTo(o2)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = @Suppress("UNCHECKED_CAST") (NaturalOrderComparator as Comparator<T>)
