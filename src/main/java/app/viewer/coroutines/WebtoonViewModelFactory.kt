/*
 * Holds every dependency of WebtoonZenteTixViewModel and passes them to it when the lifecycle
 * library asks this saved-state factory for a view model. The nested Factory interface takes the
 * three values known only at runtime, namely the application, the read model and the owning
 * activity, so whatever builds it must supply the remaining constructor arguments. The activity is
 * handed to the superclass as the saved-state registry owner, with null default arguments.
 */
package app.viewer.coroutines

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.Env
import app.common.ResourceResolver
import com.galritec.data.db.ComicDatabase
import app.favorites.FavoriteRepository
import app.favorites.HistoryRepository
import app.preferences.UserPreferences
import app.reading.model.ComicUiModelFactory
import app.reading.model.DialogState
import app.reading.model.ReadEpisodeModel
import data.api.ComicsApi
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
    private val favoriteComicRepo: FavoriteRepository,
    private val historyRepo: HistoryRepository,
    private val openDb: ComicDatabase,
    private val comicTitleDao: data.episode.ComicTitleDao,
    private val episodeHistoryDao: data.episode.EpisodeHistoryDao,
    private val episodeRelatedDao: data.episode.EpisodeRelatedDao,
    private val pendingToReadDao: data.episode.PendingToReadDao,
    private val userPrefs: UserPreferences,
    private val comicProcessor: ComicUiModelFactory
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Builds this factory for one activity and its read model; the component supplies the rest.
     */
    fun interface Factory {
        /**
         * A single abstract method, so it can be implemented by a lambda; the returned factory is
         * bound to the given activity and read model.
         */
        fun create(app: Application, readModel: ReadEpisodeModel, owner: WebtoonZenteTixActivity): WebtoonViewModelFactory
    }

    /**
     * Every requested model class and key gets the same WebtoonZenteTixViewModel built from
     * this factory's fields; the handle is not used.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast is unchecked because the same view model type is returned for whatever T the
        // caller asks for.
        @Suppress("UNCHECKED_CAST")
        return WebtoonZenteTixViewModel(
            app = app,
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
