/*
 * Declares a provider type that is also a package fragment descriptor.
 */
package builtins

import descriptors.PackageFragmentDescriptor

interface BuiltInsProvider : PackageFragmentDescriptor
