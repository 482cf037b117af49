/*
 * Writes the flag into a shared BooleanRef that AdapterSetupRunnable reads when it runs.
 */
package ui.ixrivio.listeners

import kotlin.jvm.internal.Ref

class RecoveryFlagSetter(
    private val target: Ref.BooleanRef
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        target.element = flag
    }
}
