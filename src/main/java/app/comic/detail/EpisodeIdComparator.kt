/*
 * Orders episode history entries by readAt, earliest first; either argument not being a history
 * entry throws a ClassCastException.
 */
package app.comic.detail

import history.EpisodeHistory as ComicHistory2
import java.util.Comparator

class EpisodeIdComparator<T> :
    Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ComicHistory2).readAt, (b as ComicHistory2).readAt)
    }
}
