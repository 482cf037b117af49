/*
 * Holds lazy providers for the comic API and the logger, and turns them into a new
 * ComicFeatureViewModel for each feature path passed to build.
 */
package com.galritec.ui.comic.feature;

import app.common.Logger;

import data.api.ComicsApi;

import dagger.Lazy;

public final class ComicFeatureDependencies implements ComicFeatureViewModel.FeatureEvent {
  public final Lazy<ComicsApi> comicRepository;

  public final Lazy<Logger> configProvider;

  public ComicFeatureDependencies(Lazy<ComicsApi> comicRepository,
      Lazy<Logger> configProvider) {
    this.comicRepository = comicRepository;
    this.configProvider = configProvider;
  }

  @Override
  public ComicFeatureViewModel build(String featurePath) {
    // Both providers are resolved only here; a Dagger Lazy computes its value on the first get and
    // returns that same value afterwards, so repeated builds share one API and one logger.
    return new ComicFeatureViewModel(featurePath, comicRepository.get(), configProvider.get());
  }
}
