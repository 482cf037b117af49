/*
 * Builds a ComicDetailViewModel from thirteen stored providers, one per constructor argument. The
 * constructor only stores the providers, so nothing is resolved until get() runs. Each get() call
 * asks every provider for a value and passes the results, in a fixed order, to a new view model.
 * Two calls therefore never return the same view model instance, though they may share
 * dependencies if a provider hands back the same object each time.
 */
package app.comic.detail;

import data.api.ComicsApi;

import app.common.ResourceResolver;

import app.favorites.FavoriteRepository;
import app.favorites.HistoryRepository;

import app.notice.NoticeRepository;

import app.preferences.LikeStore;
import app.preferences.UserPreferences;

import data.episode.ComicTitleDao;
import data.episode.EpisodeHistoryDao;
import data.episode.EpisodeRelatedDao;
import data.episode.PendingToReadDao;

import com.galritec.data.db.ComicDatabase;

import app.likes.LikeRepository;

import javax.inject.Provider;

/**
 * Each field's generic type, not its name, tells which dependency it supplies: for example,
 * comicRepository yields a ComicsApi and userSession yields a ResourceResolver.
 */
public final class ZenteTixDependencyProvider implements dagger.internal.Factory<ComicDetailViewModel> {
    public final Provider<ComicsApi> comicRepository;
    public final Provider<ComicDatabase> comicInfoSource;
    public final Provider<ComicTitleDao> episodeSource;
    public final Provider<EpisodeHistoryDao> pageSource;
    public final Provider<EpisodeRelatedDao> bookmarkSource;
    public final Provider<PendingToReadDao> ratingSource;
    public final Provider<FavoriteRepository> imageLoader;
    public final Provider<NoticeRepository> analyticsTracker;
    public final Provider<HistoryRepository> preferenceStore;
    public final Provider<LikeRepository> networkMonitor;
    public final Provider<UserPreferences> downloadManager;
    public final Provider<LikeStore> dispatcherProvider;
    public final Provider<ResourceResolver> userSession;

    /**
     * Stores each provider without calling it, so building this factory never triggers
     * construction of the dependencies; the parameter order mirrors the field order and the
     * argument order in get().
     */
    public ZenteTixDependencyProvider(
            Provider<ComicsApi> comicRepository,
            Provider<ComicDatabase> comicInfoSource,
            Provider<ComicTitleDao> episodeSource,
            Provider<EpisodeHistoryDao> pageSource,
            Provider<EpisodeRelatedDao> bookmarkSource,
            Provider<PendingToReadDao> ratingSource,
            Provider<FavoriteRepository> imageLoader,
            Provider<NoticeRepository> analyticsTracker,
            Provider<HistoryRepository> preferenceStore,
            Provider<LikeRepository> networkMonitor,
            Provider<UserPreferences> downloadManager,
            Provider<LikeStore> dispatcherProvider,
            Provider<ResourceResolver> userSession) {
        this.comicRepository = comicRepository;
        this.comicInfoSource = comicInfoSource;
        this.episodeSource = episodeSource;
        this.pageSource = pageSource;
        this.bookmarkSource = bookmarkSource;
        this.ratingSource = ratingSource;
        this.imageLoader = imageLoader;
        this.analyticsTracker = analyticsTracker;
        this.preferenceStore = preferenceStore;
        this.networkMonitor = networkMonitor;
        this.downloadManager = downloadManager;
        this.dispatcherProvider = dispatcherProvider;
        this.userSession = userSession;
    }

    @Override
    public ComicDetailViewModel get() {
        // Arguments are positional and must stay in the order of ComicDetailViewModel's
        // constructor parameters; each provider's get() runs once per view model, from top to
        // bottom.
        return new ComicDetailViewModel(
                this.comicRepository.get(),
                this.comicInfoSource.get(),
                this.episodeSource.get(),
                this.pageSource.get(),
                this.bookmarkSource.get(),
                this.ratingSource.get(),
                this.imageLoader.get(),
                this.analyticsTracker.get(),
                this.preferenceStore.get(),
                this.networkMonitor.get(),
                this.downloadManager.get(),
                this.dispatcherProvider.get(),
                this.userSession.get()
        );
    }
}
