/*
 * Contract for holding one pending email string and erasing it.
 */
package app.preferences

interface PendingEmailStore {
    var email: String
    fun clear()
}
