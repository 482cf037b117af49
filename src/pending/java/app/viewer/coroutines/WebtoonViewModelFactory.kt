package app.viewer.coroutines

import android.app.Application
import androidx.lifecycle.a_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.x0_2
import app.common.Env
import app.common.ResourceResolver
import app.database.AppDatabase
import app.favorites.FavoriteComicRepository
import app.favorites.HistoryRepository
import app.preferences.UserPreferences
import app.reading.model.ComicUiModelFactory
import app.reading.model.DialogState
import app.reading.model.ReadEpisodeModel
import api.ComicsApi
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao

/**
 * Factory for creating WebtoonZenteTixViewModel instances with injected dependencies
 */

class WebtoonViewModelFactory(
    private val app: Application,
    private val readModel: ReadEpisodeModel,
    owner: WebtoonZenteTixActivity,
    private val resourceResolver: ResourceResolver,
    private val bookShelfRefreshManager: DialogState,
    private val env: Env,
    private val comicsApi: ComicsApi,
    private val favoriteComicRepo: app.favorites.FavoriteComicRepository,
    private val historyRepo: HistoryRepository,
    private val openDb: app.database.AppDatabase,
    private val comicTitleDao: data.episode.ComicTitleDao,
    private val episodeHistoryDao: data.episode.EpisodeHistoryDao,
    private val episodeRelatedDao: data.episode.EpisodeRelatedDao,
    private val pendingToReadDao: data.episode.PendingToReadDao,
    private val userPrefs: UserPreferences,
    private val comicProcessor: ComicUiModelFactory
) : a_2(owner) {

    /**
     * Declares no members.
     */
    interface FactoryMarker {
    }

    /**
     * Every requested model class and key gets the same WebtoonZenteTixViewModel built from
     * this factory's fields; the handle is not used.
     */
    override fun <T : x0_2> d(key: String, modelClass: Class<T>, handle: o0_2): T {
        // The cast is unchecked, so asking for any other model class fails only where the result
        // is used as that type, not here.
        @Suppress("UNCHECKED_CAST")
        return WebtoonZenteTixViewModel(
            application = app,
            readModel = readModel,
            resourceResolver = resourceResolver,
            bookShelfRefreshManager = bookShelfRefreshManager,
            env = env,
            comicsApi = comicsApi,
            favoriteComicRepo = favoriteComicRepo,
            historyRepo = historyRepo,
            openDb = openDb,
            comicTitleDao = comicTitleDao,
            episodeHistoryDao = episodeHistoryDao,
            episodeRelatedDao = episodeRelatedDao,
            pendingToReadDao = pendingToReadDao,
            userPrefs = userPrefs,
            comicProcessor = comicProcessor
        ) as T
    }
}
