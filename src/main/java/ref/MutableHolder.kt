package ref

/** A box whose value a listener reads when it runs (set after the listener was made). */
class MutableHolder<T>(var value: T? = null)
