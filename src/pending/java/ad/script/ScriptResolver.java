/*
 * Resolves a non-null Descriptor into a ResolvedScript through a single method.
 */
package ad.script;

import org.jetbrains.annotations.NotNull;

import metadata.Descriptor;

public interface ScriptResolver {
    ResolvedScript resolve(@NotNull Descriptor descriptor);
}
