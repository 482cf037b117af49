/*
 * A suspending query for whether the notice is already registered.
 */
package app.selremex

interface SelreMexNoticeRegister {
    suspend fun isRegistered(): Boolean
}
