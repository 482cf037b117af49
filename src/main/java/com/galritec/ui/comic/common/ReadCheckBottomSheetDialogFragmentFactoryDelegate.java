/*
 * Holds providers rather than instances and calls get() inside each create, so every view model
 * receives whatever the providers hand out at that moment.
 */
package com.galritec.ui.comic.common;


import javax.inject.Provider;

import app.common.Logger;
import data.api.ComicsApi;

/**
 * The read check sheet's assisted view-model factory (what Dagger generates for
 * ReadCheckBottomSheetViewModel.Factory): the comic key, CM count and ticket flag come from the
 * sheet, the API and logger from the component.
 */
public final class ReadCheckBottomSheetDialogFragmentFactoryDelegate implements ReadCheckBottomSheetViewModel.Factory {
  private final Provider<ComicsApi> comicsApiProvider;
  private final Provider<Logger> loggerProvider;

  public ReadCheckBottomSheetDialogFragmentFactoryDelegate(Provider<ComicsApi> comicsApiProvider,
      Provider<Logger> loggerProvider) {
    this.comicsApiProvider = comicsApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ReadCheckBottomSheetViewModel create(int availableToWatchCmCount, String comicKey,
      boolean isTicketRead) {
    // The constructor takes the comic key first and the CM count second, the reverse of create's
    // order, so this swap must be kept if either signature changes.
    return new ReadCheckBottomSheetViewModel(comicKey, availableToWatchCmCount, isTicketRead,
        comicsApiProvider.get(), loggerProvider.get());
  }
}
