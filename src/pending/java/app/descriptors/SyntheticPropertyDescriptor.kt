/*
 * Wraps an accessor pair as a property: modality, visibility and source come from the getter, the
 * name from overriddenProperty, and annotations are empty.
 */
package app.descriptors

import ek.CallableMemberDescriptor
import ek.ClassDescriptor
import ek.PropertyAccessor
import ek.PropertyDescriptor
import fk.Annotations

/**
 * Whether a setter was passed goes to the base as a flag, and the kind is always DECLARATION.
 */
class SyntheticPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: PropertyAccessor,
    val setter: PropertyAccessor?,
    val overriddenProperty: PropertyDescriptor
) : PropertyBase(
    ownerDescriptor,
    Annotations.Companion.EMPTY,
    getterMethod.getModality(),
    getterMethod.getVisibility(),
    setter != null,
    overriddenProperty.getName(),
    getterMethod.getSource(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
