/*
 * Acquire and release pair, implemented by LockWrapper and NoOpLock.
 */
package app.sync

interface Lockable {
    fun lock()
    fun unlock()
}
