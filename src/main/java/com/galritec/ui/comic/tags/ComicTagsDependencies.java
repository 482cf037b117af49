/*
 * Keeps a lazy comic API provider as the callbacks object for the tags view model; it declares no
 * methods of its own.
 */
package com.galritec.ui.comic.tags;

import data.api.ComicsApi;

import dagger.Lazy;

public final class ComicTagsDependencies implements ComicTagsViewModel.ComicTagsCallbacks {
  public final Lazy<ComicsApi> comicRepository;

  public ComicTagsDependencies(Lazy<ComicsApi> comicRepository) {
    this.comicRepository = comicRepository;
  }
}
