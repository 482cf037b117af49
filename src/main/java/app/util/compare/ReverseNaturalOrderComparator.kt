/*
 * Singleton comparator that swaps its arguments; reversing it gives back NaturalOrderComparator.
 */
package app.util.compare

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
