/*
 * Stores the shown and pending flags as two plain booleans that start false; each setter
 * overwrites its flag and each getter returns it.
 */
package app.reading.model

class DialogStateImpl : DialogState {
    private var shown = false
    private var pending = false

    override fun isShown(): Boolean {
        return shown
    }

    override fun setShown(isShown: Boolean) {
        shown = isShown
    }

    override fun setPending(isPending: Boolean) {
        pending = isPending
    }

    override fun isPending(): Boolean {
        return pending
    }

    override fun reset() {
    }
}
