/*
 * Supplies a Kotlin type on demand by asking the context's projector to project one type parameter
 * under adjusted attributes.
 */
package app.types.attributes

import app.types.descriptors.TypeParameterDescriptor
import app.types.mapping.TypeMapper
import app.types.model.KotlinType
import app.types.model.TypeProjection

public class DefaultTypeSupplier(

    private val context: TypeContext,

    private val typeParameter: TypeParameterDescriptor,

    private val attributes: JavaTypeAttributes,

    private val projection: TypeProjection,

    private val typeMapper: TypeMapper

):
    (

    )  ->
    KotlinType
{
    override fun invoke(

            ): KotlinType {
        // The attributes are copied twice: first the default type is taken from the projection's
        // classifier, or null without one, then isRaw is set from allowRaw.
        return context.projector.project(
            typeParameter,
            attributes.copy(
                defaultType = projection.classifier()?.defaultType
                           ).copy(
                        isRaw = typeMapper.allowRaw
                      )
                                        )
    }
}
