/*
 * Recovery state: ready now, or whole minutes left.
 */
package com.galritec.ui.comic.common

import java.io.Serializable

sealed class ReadCheckRecoveryState : Serializable {
    object Ready : ReadCheckRecoveryState()
    data class Recovering(val minutesUntilRecovery: Int) : ReadCheckRecoveryState()
}
