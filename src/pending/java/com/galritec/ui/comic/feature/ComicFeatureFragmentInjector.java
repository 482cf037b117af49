package com.galritec.ui.comic.feature;

/**
 * Stores the dependencies object, seen only through its FeatureEvent interface.
 */
public final class ComicFeatureFragmentInjector implements ComicFeatureFragment.Factory {
  public final ComicFeatureViewModel.FeatureEvent fragmentDelegate;

  public ComicFeatureFragmentInjector(ComicFeatureDependencies dependencies) {
    this.fragmentDelegate = dependencies;
  }
}
