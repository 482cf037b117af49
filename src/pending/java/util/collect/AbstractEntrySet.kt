/*
 * A base for sets of map entries: contains and remove return false for any argument that is not an
 * entry, and pass entries on to containsEntry or removeEntry.
 */
package util.collect

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V>() : dj.f_2<E>() {

  abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

  @Suppress("UNCHECKED_CAST")
  final override fun contains(element: Any?): Boolean {
    if (element !is Map.Entry<*, *>) {
      return false
    }
    // The cast checks only that the argument is an entry, not its key or value types, so
    // containsEntry must cope with entries whose types differ from K and V.
    return containsEntry(element as Map.Entry<K, V>)
  }

  /**
   * By default this falls back to the superclass remove; subclasses can override it.
   */
  open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
    return super.remove(entry)
  }

  final override fun remove(element: Any?): Boolean {
    if (element !is Map.Entry<*, *>) {
      return false
    }
    return removeEntry(element)
  }
}
