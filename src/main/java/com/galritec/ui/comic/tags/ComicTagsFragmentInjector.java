/*
 * Exposes the tags dependencies through the fragment factory's callbacks field; it declares no
 * methods of its own.
 */
package com.galritec.ui.comic.tags;

public final class ComicTagsFragmentInjector implements ComicTagsFragment.ComicTagsFragmentFactory {
  public final ComicTagsViewModel.ComicTagsCallbacks tagsDelegate;

  public ComicTagsFragmentInjector(ComicTagsDependencies dependencies) {
    this.tagsDelegate = dependencies;
  }
}
