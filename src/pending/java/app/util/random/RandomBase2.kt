/*
 * Base random source where subclasses supply nextBits, and the default nextInt takes 32 bits from
 * it. The Default companion forwards every call to a platform default random.
 */
package app.util.random

import app.util.internal.platformImplementations
import java.io.Serializable

abstract class RandomBase2 {

    public abstract fun nextBits(bitCount: Int): Int

    public open fun nextInt(): Int = nextBits(32)

    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }

        val n = until - from

        // n is positive, or Int.MIN_VALUE when the span is exactly 2^31; any other negative n
        // means until - from overflowed, and the retry loop below handles it.
        if (n > 0 || n == Int.MIN_VALUE) {
            // For n = 8, 8 and -8 is 8, and 28 leading zeros leave 3 bits, giving 0 to 7.
            val rnd = if (n and -n == n) {
                // Power of two: take exactly the needed number of bits
                nextBits(31 - n.countLeadingZeroBits())
            } else {
                var bits: Int
                var v: Int
                // Reject values from the incomplete last bucket to keep the result unbiased
                do {
                    bits = nextInt() ushr 1
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v
            }
            return from + rnd
        }

        while (true) {
            val rnd = nextInt()
            if (rnd >= from && rnd < until) return rnd
        }
    }


    public companion object Default : RandomBase2(), Serializable {

        private val platformImpl = platformImplementations.defaultRandom()

        override fun nextBits(bitCount: Int): Int = platformImpl.nextBits(bitCount)

        override fun nextInt(): Int = platformImpl.nextInt()

        override fun nextInt(from: Int, until: Int): Int = platformImpl.nextInt(from, until)
    }
}
