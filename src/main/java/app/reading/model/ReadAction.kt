/*
 * Serializable fixed set of three singleton actions: Confirm, Dismiss and Cancel.
 */
package app.reading.model

import java.io.Serializable

sealed class ReadAction : Serializable {
    object Confirm : ReadAction()
    object Dismiss : ReadAction()
    object Cancel : ReadAction()
}
