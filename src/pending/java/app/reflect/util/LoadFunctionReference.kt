/*
 * Singleton two-argument function reference named loadFunction on x_2. Its invoke passes the proto
 * argument to the module data's e method and returns the result.
 */
package app.reflect.util

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import ad.script.x_2
import yk.h_2

object LoadFunctionReference :
    FunctionReference(2), Function2<x_2, h_2, Any?> {

    override fun getOwner(): KDeclarationContainer = x_2::class

    /**
     * JVM descriptor of loadFunction: it takes a ProtoBuf Function and returns a
     * SimpleFunctionDescriptor.
     */
    override fun getSignature() = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)" +
        "Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun getName() = "loadFunction"

    override fun invoke(moduleData: x_2, proto: h_2): Any? =
        moduleData.e(proto)
}
