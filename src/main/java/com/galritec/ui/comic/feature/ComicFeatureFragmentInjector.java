/*
 * Builds a ComicFeatureFragment for a feature path, giving it a fresh ActivityNavigator and the
 * dependencies object as the factory the fragment uses to create its view model.
 */
package com.galritec.ui.comic.feature;

import navigation.ActivityNavigator;

public final class ComicFeatureFragmentInjector implements ComicFeatureFragment.Factory {
  public final ComicFeatureViewModel.FeatureEvent fragmentDelegate;

  public ComicFeatureFragmentInjector(ComicFeatureDependencies dependencies) {
    this.fragmentDelegate = dependencies;
  }

  @Override
  public ComicFeatureFragment build(String featurePath) {
    return new ComicFeatureFragment(featurePath, new ActivityNavigator(), fragmentDelegate);
  }
}
