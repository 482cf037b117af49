/*
 * Immutable Java type attributes: usage, flexibility, raw and annotation-parameter flags, visited
 * type parameters and a default type, with usage, visited set and default type handed to
 * TypeAttributes. Changes go through copies. Equality and hashing skip the visited set, so
 * attributes that differ only in visited type parameters compare equal.
 */
package app.types.attributes

import app.types.descriptors.TypeParameterDescriptor
import app.types.model.SimpleType
import app.types.model.TypeAttributes
import app.types.model.TypeUsage

data class JavaTypeAttributes(

    override val howThisTypeIsUsed: TypeUsage,

    val flexibility: Flexibility = Flexibility.INFLEXIBLE,

    val isRaw: Boolean = false,

    val isForAnnotationParameter: Boolean = false,

    override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,

    override val defaultType: SimpleType? = null
) : TypeAttributes(
    howThisTypeIsUsed,
    visitedTypeParameters,
    defaultType
                  ) {

    /**
     * Adds to the visited set, or starts a one-element set while it is still null.
     */
    override fun withTypeParameter(typeParameter: TypeParameterDescriptor): TypeAttributes =
        copy(
            visitedTypeParameters = visitedTypeParameters?.plus(
                typeParameter
                                                               ) ?: setOf(
                typeParameter
                                                                         )
            )

    /**
     * Same result as copy(flexibility = flexibility): every other field is carried over.
     */
    fun withFlexibility(flexibility: Flexibility) =
        JavaTypeAttributes(
            howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters,
            defaultType
                          )

    override fun equals(other: Any?): Boolean {
        return if (other is JavaTypeAttributes) other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter else false

    }

    override fun hashCode(

            ): Int {
        // Each step computes 32 * result + field hash, since += adds result again; with a null
        // default type and usage hash 5 the second step gives 5, the third 160 + flexibility hash.
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + (if (isRaw) 1 else 0)
        result += 31 * result + (if (isForAnnotationParameter) 1 else 0)
        return result
    }

    override fun toString(

            ) =
        "JavaTypeAttributes(howThisTypeIsUsed=" +
            """$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=${
                defaultType
                    })"""

}
