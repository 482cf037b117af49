/*
 * Creates ViewModels for ViewModelProvider from a map of injected Providers keyed by class.
 */
package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class AppViewModelFactory(
    val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key wins; otherwise the first entry in map order whose key is the requested
        // class or a subclass is used.
        var creator = creators[modelClass]
        if (creator == null) {
            // classのエントリがない場合は、cast可能かどうかで走査する
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // An unmatched class throws IllegalArgumentException, and provider errors are rethrown
        // wrapped in RuntimeException.
        requireNotNull(creator) { "unknown model class $modelClass" }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
