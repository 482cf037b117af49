/*
 * Lockable whose lock and unlock return at once and guard nothing.
 */
package app.sync

object NoOpLock : Lockable {
    override fun lock() {
    }

    override fun unlock() {
    }
}
