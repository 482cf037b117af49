/*
 * Defines the service that builds the package fragment provider for built-in declarations, and
 * finds its implementation at runtime through Java's ServiceLoader.
 */
package builtins

import descriptors.ModuleDescriptor
import descriptors.PackageFragmentProvider

import extensions.AdditionalClassPartsProvider
import extensions.ClassDescriptorFactory
import extensions.PlatformDependentDeclarationFilter

import java.util.ServiceLoader

import storage.StorageManager

interface BuiltInsLoader {
    fun createPackageFragment(
        storageManager: StorageManager,
        module: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isAdditionalBuiltInsFeatureSupported: Boolean
    ): PackageFragmentProvider

    companion object {
        /**
         * The lookup runs on first access. PUBLICATION mode lets threads that race here each run
         * it, but all of them see the first stored value. Implementations must be registered under
         * META-INF/services and be visible to this interface's class loader. Only the first one
         * found is used, and finding none throws IllegalStateException.
         */
        val Instance: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            ServiceLoader.load(
                BuiltInsLoader::class.java,
                BuiltInsLoader::class.java.classLoader
            ).firstOrNull() ?: throw IllegalStateException(
                "No BuiltInsLoader implementation was found. " +
                        "Please ensure that the META-INF/services/ is not stripped from your application and " +
                        "that the Java virtual machine is not running under a security manager"
            )
        }
    }
}
