/*
 * Calls the provider and returns its value; the property argument is ignored.
 */
package app.sync

import kotlin.reflect.KProperty

@Suppress("unused")
fun <T : Any> ValueProvider<T>.invokeWith(p: KProperty<*>): T {
    return invoke()
}
