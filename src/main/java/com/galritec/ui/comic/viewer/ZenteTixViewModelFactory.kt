package com.galritec.ui.comic.viewer

import app.analytics.ComicEventListener
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import data.api.ComicsApi
import com.squareup.moshi.Moshi
import com.galritec.data.db.ComicDatabase
import app.common.Env
import app.common.Logger
import app.common.ResourceResolver
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import app.preferences.UserPreferences
import app.reading.model.ComicUiModelFactory
import app.reading.model.DialogState
import app.reading.model.ReadEpisodeModel
import app.reading.model.ReviewRequestHolder
import app.favorites.FavoriteRepository
import app.favorites.HistoryRepository
import app.selremex.SelreMexNoticeAlarmManager

/**
 * Builds ZenteTixViewModel with the SavedStateHandle bound to owner, so saved state lasts as
 * long as that activity's registry.
 */
class ZenteTixViewModelFactory(
    val app: Application,
    val readModel: ReadEpisodeModel,
    owner: FragmentActivity,
    val resourceResolver: ResourceResolver,
    val comicsApi: ComicsApi,
    val comicTitleDao: ComicTitleDao,
    val episodeHistoryDao: EpisodeHistoryDao,
    val episodeRelatedDao: EpisodeRelatedDao,
    val pendingToReadDao: PendingToReadDao,
    val historyRepo: HistoryRepository,
    val favoriteComicRepo: FavoriteRepository,
    val userPrefs: UserPreferences,
    val bookShelfRefreshManager: DialogState,
    val comicProcessor: ComicUiModelFactory,
    val openDb: ComicDatabase,
    val moshi: Moshi,
    val env: Env,
    val selreMexNoticeWorkerManager: SelreMexNoticeAlarmManager,
    val logger: Logger,
    val eventTracker: ComicEventListener,
    reviewRequester: ReviewRequestHolder
) : AbstractSavedStateViewModelFactory(owner, null) {

    interface Factory {
        fun create(application: Application, readModel: ReadEpisodeModel, owner: FragmentActivity): ZenteTixViewModelFactory
    }

    /**
     * The cast is unchecked: whatever modelClass is asked for, a ZenteTixViewModel is returned,
     * so the factory only suits that class. Note that moshi comes after env and the notice manager
     * here, not in constructor order, and reviewRequester is not passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        ZenteTixViewModel(
            app,
            readModel,
            handle,
            resourceResolver,
            comicsApi,
            comicTitleDao,
            episodeHistoryDao,
            episodeRelatedDao,
            pendingToReadDao,
            historyRepo,
            favoriteComicRepo,
            userPrefs,
            bookShelfRefreshManager,
            comicProcessor,
            openDb,
            env,
            selreMexNoticeWorkerManager,
            moshi,
            logger,
            eventTracker
        ) as T
}
