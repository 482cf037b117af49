/*
 * Draws from a closed IntRange through a half-open call; for 1..Int.MAX_VALUE, last + 1 would
 * overflow, so it draws from [0, MAX_VALUE) and adds 1.
 */
package app.util.random

import kotlin.ranges.IntRange

public fun RandomBase2.Default.nextInt(range: IntRange): Int {
    if (range.isEmpty(

            )) {
        throw IllegalArgumentException(
            "Cannot get random in empty range: $range"
                                )
    }
    return if (range.last < Int.MAX_VALUE) nextInt(
        range.first,
        range.last.plus(1)
                ) else if (range.first > Int.MIN_VALUE) nextInt(
        range.first.dec(), range.last
            ).plus(
            1
                ) else nextInt()
}
