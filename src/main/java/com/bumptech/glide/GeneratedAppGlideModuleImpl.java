/*
 * Glide builds this through the Context constructor, then routes applyOptions and
 * registerComponents to the single GlideModule created there, so that module's options and
 * registry changes become the app-wide ones.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's {@code @GlideModule}
 * (com.galritec.ui.image.GlideModule): Glide finds this class by name and hands it its options
 * and registry.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final com.galritec.ui.image.GlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new com.galritec.ui.image.GlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false stops Glide from scanning the manifest for modules, so manifest-declared
    // modules are not applied.
    return false;
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
