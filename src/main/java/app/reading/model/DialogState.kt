/*
 * Contract for tracking whether a dialog is shown and whether one is pending.
 */
package app.reading.model

interface DialogState {
    fun isShown(): Boolean

    fun setShown(isShown: Boolean)

    fun setPending(isPending: Boolean)

    fun isPending(): Boolean

    fun reset()
}
