/*
 * Builds the read-check bottom sheet view model, taking its comics API and logger from the
 * injected providers.
 */
package com.galritec.ui.comic.common;

import data.api.ComicsApi;
import di.ValueProvider;
import injection.ComicEntryProviders;
import app.common.Logger;

public final class ComicEntryFactory implements ReadCheckBottomSheetViewModel.Factory {

	public final ComicEntryProviders providers;

	public ComicEntryFactory(ComicEntryProviders providers) {
		this.providers = providers;
	}

	@Override
	public final ReadCheckBottomSheetViewModel create(int selectedPage, String contentId,
			boolean isFromVolumeDetail) {
		// The constructor takes contentId before selectedPage, the reverse of create's order; the
		// providers are read on each call and must be ValueProvider instances or the casts throw
		// ClassCastException.
		return new ReadCheckBottomSheetViewModel(
				contentId,
				selectedPage,
				isFromVolumeDetail,
				(ComicsApi) ((ValueProvider) providers.comicsApiProvider).get(),
				(Logger) ((ValueProvider) providers.loggerProvider).get()
		);
	}
}
