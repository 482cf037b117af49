/*
 * Gives each thread its own java.util.Random, created on that thread's first draw, as the source
 * RandomBase reads.
 */
package app.util.random

import java.util.Random

 class ThreadLocalRandomSource : RandomBase() {

    private val implStorage = RandomStorage()

    override fun getRandom(): Random =
        implStorage.get()

    private class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(

                ) =
            Random()
    }
}
