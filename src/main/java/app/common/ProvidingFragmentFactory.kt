/*
 * Builds Fragments through injected Providers keyed by the class that the class name resolves to.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

/**
 * 注入されたProviderからFragmentを生成するFragmentFactory
 */
class ProvidingFragmentFactory(
    val providers: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // A class that is not in the map falls back to FragmentFactory's default reflective
        // creation, which needs a public no-arg constructor.
        val fragment = providers[fragmentClass]?.get()
        return fragment ?: super.instantiate(classLoader, className)
    }
}
