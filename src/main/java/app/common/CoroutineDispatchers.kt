/*
 * Bundles the main, I/O and computation coroutine dispatchers into one value.
 */
package app.common

import kotlinx.coroutines.CoroutineDispatcher

data class CoroutineDispatchers(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher
)
