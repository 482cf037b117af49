package app.util.random

import java.util.Random

public  abstract class RandomBase : RandomBase2() {
    // Upper bitCount bits of a random int, zero when bitCount is 0
    public final override fun nextBits(bitCount: Int): Int =
        getRandom(

                ).nextInt(

                ).ushr(
                    32 - bitCount
                        ) and (-bitCount).shr(31)

    /**
     * Uses all 32 bits directly rather than going through nextBits.
     */
    public final override fun nextInt(): Int =
        getRandom(

                ).nextInt(

               )

    /**
     * Called on every draw, so a subclass may return a different instance each time.
     */
    protected  abstract fun getRandom(

            ): Random
}
