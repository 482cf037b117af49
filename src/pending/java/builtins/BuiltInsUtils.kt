/*
 * Tests whether a class is a companion object whose outer class id is in this mapping's classIds.
 */
package builtins

import descriptors.ClassDescriptor

import descriptorutils.classId

import resolve.DescriptorUtils

fun ClassIdMapping.isBuiltInsClass(classDescriptor: ClassDescriptor): Boolean =
    DescriptorUtils.isCompanionObject(classDescriptor)
            && classDescriptor.classId?.outerClassId in classIds
