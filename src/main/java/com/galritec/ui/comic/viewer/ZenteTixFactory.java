/*
 * Collects seventeen lazily resolved dependencies and, on each create call, resolves them all and
 * passes them, along with the application, the initial ReadEpisodeModel and the owning
 * FragmentActivity, to a new ZenteTixViewModelFactory. The constructor only stores the providers,
 * so nothing is resolved until create runs. Many field names do not describe the types they hold,
 * so the declared types and the constructor's parameter order, not the names, determine which
 * provider fills which argument.
 */
package com.galritec.ui.comic.viewer;

import android.app.Application;

import app.analytics.ComicEventListener;
import app.common.Env;
import app.common.Logger;
import app.common.ResourceResolver;
import app.di.AppModule;
import app.favorites.FavoriteRepository;
import app.favorites.HistoryRepository;
import app.preferences.UserPreferences;
import app.reading.model.ComicUiModelFactory;
import app.reading.model.DialogState;
import app.reading.model.ReadEpisodeModel;
import app.reading.model.ReviewRequestHolder;
import app.selremex.SelreMexNoticeAlarmManager;

import data.api.ComicsApi;

import data.episode.ComicTitleDao;
import data.episode.EpisodeHistoryDao;
import data.episode.EpisodeRelatedDao;
import data.episode.PendingToReadDao;

import com.galritec.data.db.ComicDatabase;
import com.squareup.moshi.Moshi;

import dagger.Lazy;

public final class ZenteTixFactory implements ZenteTixViewModelFactory.Factory {
  /**
   * Each field is a Dagger Lazy, which computes its value on the first get and returns that same
   * value on later calls, so repeated create calls reuse the instances these providers produce.
   */
  public final Lazy<ResourceResolver> settingsStore;

  public final Lazy<ComicsApi> comicRepository;

  /**
   * adRepository supplies a ComicTitleDao, userRepository an EpisodeHistoryDao, purchaseRepository
   * an EpisodeRelatedDao and bookmarkRepository a PendingToReadDao; wire them by declared type.
   */
  public final Lazy<ComicTitleDao> adRepository;

  public final Lazy<EpisodeHistoryDao> userRepository;

  public final Lazy<EpisodeRelatedDao> purchaseRepository;

  public final Lazy<PendingToReadDao> bookmarkRepository;

  /**
   * pageCache supplies a HistoryRepository and pageSource a FavoriteRepository.
   */
  public final Lazy<HistoryRepository> pageCache;

  public final Lazy<FavoriteRepository> pageSource;

  public final Lazy<UserPreferences> analyticsTracker;

  public final Lazy<DialogState> readingHistory;

  public final Lazy<ComicUiModelFactory> viewerSettings;

  /**
   * recommendationSource holds the ComicDatabase and networkMonitor holds a Moshi instance.
   */
  public final Lazy<ComicDatabase> recommendationSource;

  public final Lazy<Moshi> networkMonitor;

  public final Lazy<SelreMexNoticeAlarmManager> downloadManager;

  public final Lazy<Logger> userSession;

  public final Lazy<ComicEventListener> imageLoader;

  public final Lazy<ReviewRequestHolder> remoteConfig;

  /**
   * Each parameter is stored unchanged in the field of the same name, and none is resolved here.
   */
  public ZenteTixFactory(Lazy<ResourceResolver> settingsStore,
      Lazy<ComicsApi> comicRepository, Lazy<ComicTitleDao> adRepository,
      Lazy<EpisodeHistoryDao> userRepository, Lazy<EpisodeRelatedDao> purchaseRepository,
      Lazy<PendingToReadDao> bookmarkRepository, Lazy<HistoryRepository> pageCache,
      Lazy<FavoriteRepository> pageSource, Lazy<UserPreferences> analyticsTracker,
      Lazy<DialogState> readingHistory, Lazy<ComicUiModelFactory> viewerSettings,
      Lazy<ComicDatabase> recommendationSource, Lazy<Moshi> networkMonitor,
      Lazy<SelreMexNoticeAlarmManager> downloadManager, Lazy<Logger> userSession,
      Lazy<ComicEventListener> imageLoader, Lazy<ReviewRequestHolder> remoteConfig) {
    this.settingsStore = settingsStore;
    this.comicRepository = comicRepository;
    this.adRepository = adRepository;
    this.userRepository = userRepository;
    this.purchaseRepository = purchaseRepository;
    this.bookmarkRepository = bookmarkRepository;
    this.pageCache = pageCache;
    this.pageSource = pageSource;
    this.analyticsTracker = analyticsTracker;
    this.readingHistory = readingHistory;
    this.viewerSettings = viewerSettings;
    this.recommendationSource = recommendationSource;
    this.networkMonitor = networkMonitor;
    this.downloadManager = downloadManager;
    this.userSession = userSession;
    this.imageLoader = imageLoader;
    this.remoteConfig = remoteConfig;
  }

  /**
   * The arguments are positional: the three call arguments come first, followed by the seventeen
   * resolved values in field order, with AppModule.dispatcher() inserted between networkMonitor
   * and downloadManager. Moving any one of them shifts it into a different constructor slot. Each
   * call builds a new factory.
   */
  public final ZenteTixViewModelFactory create(Application application, ReadEpisodeModel initialState,
      androidx.fragment.app.FragmentActivity owner) {
    return new ZenteTixViewModelFactory(application, initialState, owner, settingsStore.get(), comicRepository.get(), adRepository.get(), userRepository.get(), purchaseRepository.get(), bookmarkRepository.get(), pageCache.get(), pageSource.get(), analyticsTracker.get(), readingHistory.get(), viewerSettings.get(), recommendationSource.get(), networkMonitor.get(), AppModule.dispatcher(), downloadManager.get(), userSession.get(), imageLoader.get(), remoteConfig.get());
  }
}
