package app.comic.detail;

import api.ComicsApi;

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

import database.AppDatabase;

import likes.LikeRepository;

/**
 * Builds a ComicDetailViewModel from thirteen providers; field names do not match their types, so
 * go by the declared type parameter when rewiring.
 */
public final class ZenteTixDependencyProvider implements qh.c_2 {
    public final yi.a_2<ComicsApi> comicRepository;
    public final yi.a_2<AppDatabase> comicInfoSource;
    public final yi.a_2<ComicTitleDao> episodeSource;
    public final yi.a_2<EpisodeHistoryDao> pageSource;
    public final yi.a_2<EpisodeRelatedDao> bookmarkSource;
    public final yi.a_2<PendingToReadDao> ratingSource;
    public final yi.a_2<FavoriteRepository> imageLoader;
    public final yi.a_2<NoticeRepository> analyticsTracker;
    public final yi.a_2<HistoryRepository> preferenceStore;
    public final yi.a_2<LikeRepository> networkMonitor;
    public final yi.a_2<UserPreferences> downloadManager;
    public final yi.a_2<LikeStore> dispatcherProvider;
    public final yi.a_2<ResourceResolver> userSession;

    public ZenteTixDependencyProvider(
            yi.a_2<ComicsApi> comicRepository,
            yi.a_2<AppDatabase> comicInfoSource,
            yi.a_2<ComicTitleDao> episodeSource,
            yi.a_2<EpisodeHistoryDao> pageSource,
            yi.a_2<EpisodeRelatedDao> bookmarkSource,
            yi.a_2<PendingToReadDao> ratingSource,
            yi.a_2<FavoriteRepository> imageLoader,
            yi.a_2<NoticeRepository> analyticsTracker,
            yi.a_2<HistoryRepository> preferenceStore,
            yi.a_2<LikeRepository> networkMonitor,
            yi.a_2<UserPreferences> downloadManager,
            yi.a_2<LikeStore> dispatcherProvider,
            yi.a_2<ResourceResolver> userSession) {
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
    public Object get() {
        // Argument order must match the ComicDetailViewModel constructor exactly; several
        // parameters are providers of distinct DAO types from one database.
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
