package app.lookup

import descriptors.ClassDescriptor
import descriptors.PackageFragmentDescriptor
import incremental.LookupLocation
import incremental.LookupSource
import naming.Name

// No lookup tracking is active, so the resolved names are not recorded anywhere.
@Suppress("unused")
fun LookupLocation.record(from: LookupSource, scopeOwner: PackageFragmentDescriptor, name: Name) {
    val packageFqName = scopeOwner.fqName.asString()
    val shortName = name.asString()
}

/**
 * Class-scoped lookups are accepted and ignored. Nothing is recorded.
 */
fun LookupLocation.recordLookupInClass(from: LookupSource, scopeOwner: ClassDescriptor, name: Name) {
}
