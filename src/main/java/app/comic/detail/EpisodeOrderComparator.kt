/*
 * Orders episode histories by ascending readAt, using compareValues on the two values.
 */
package app.comic.detail

import history.EpisodeHistory as ComicHistory2
import java.util.Comparator

class EpisodeOrderComparator : Comparator<ComicHistory2> {
    override fun compare(o1: ComicHistory2, o2: ComicHistory2): Int {
        return compareValues(o1.readAt, o2.readAt)
    }
}
