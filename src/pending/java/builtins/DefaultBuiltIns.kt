/*
 * Provides one shared built-ins object that builds its module as soon as it is constructed.
 */
package builtins

import storage.StorageManagerImpl

class DefaultBuiltIns : BuiltIns(StorageManagerImpl("DefaultBuiltIns")) {
    init {
        createBuiltInsModule(false)
    }

    companion object {
        val Instance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
