/*
 * Holds the reader screen's state for one episode as LiveData and starts loading as soon as it is
 * created. Every constructor dependency is stored as a public val. Both the init block and retry
 * pass the ViewModel itself to a FindReadComicEpisodeJob running on viewModelScope, so that job
 * works through these fields and LiveData rather than through return values. Views observe the
 * exposed LiveData, and because the getters return the mutable types, observers can also set
 * values. toHourMinute is a separate formatter kept in the companion object.
 */
package com.galritec.ui.comic.ixrivio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import com.galritec.data.entity.ComicEpisode
import com.galritec.data.entity.ComicEpisodeDetail
import app.common.Env
import app.common.ResourceResolver
import com.galritec.data.db.ComicDatabase
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import event.ComicEventData
import app.favorites.FavoriteRepository
import app.favorites.HistoryRepository
import app.viewer.coroutines.FindReadComicEpisodeJob
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import app.preferences.UserPreferences
import app.reading.model.ComicUiModelFactory
import app.reading.model.DialogState
import app.reading.model.ReadEpisodeModel
import app.reading.model.ReadableUiModel
import app.home.layout.LayoutData

class WebtoonZenteTixViewModel (
        app: Application,
        readModel: ReadEpisodeModel,
        resourceResolver: ResourceResolver,
        bookShelfRefreshManager: DialogState,
        env: Env,
        comicsApi: ComicsApi,
        favoriteComicRepo: FavoriteRepository,
        historyRepo : HistoryRepository,
        openDb : ComicDatabase,
        comicTitleDao: ComicTitleDao,
        episodeHistoryDao: EpisodeHistoryDao,
        episodeRelatedDao: EpisodeRelatedDao,
        pendingToReadDao: PendingToReadDao,
        userPrefs : UserPreferences,
        comicProcessor: ComicUiModelFactory) : AndroidViewModel(app) , LifecycleObserver {

    /**
     * Each constructor parameter is kept as a public val, so code that is given this ViewModel,
     * such as the job launched below, can reach any dependency.
     */
    val app = app
    val readModel = readModel
    val resourceResolver = resourceResolver
    val bookShelfRefreshManager = bookShelfRefreshManager
    val env = env
    val comicsApi = comicsApi
    val favoriteComicRepo = favoriteComicRepo
    val historyRepo = historyRepo
    val openDb = openDb
    val comicTitleDao = comicTitleDao
    val episodeHistoryDao = episodeHistoryDao
    val episodeRelatedDao = episodeRelatedDao
    val pendingToReadDao = pendingToReadDao
    val userPrefs = userPrefs
    val comicProcessor = comicProcessor
    companion object {
        // Splits milliseconds into zero-padded hour and minute strings
        internal fun toHourMinute(webtoonZenteTixViewModel: WebtoonZenteTixViewModel, it: Int): Pair<String, String> {
            // Worked example: 3,723,000 ms gives min = 3723, sec = 3723 / 60 % 60 = 2 and hour =
            // 3723 / 60 / 60 = 1, which is returned as ("01", "02").
            val min = it / 1000
            // Integer division drops the remainder at each step, and % 60 keeps only the part
            // within the current hour.
            val sec = min / 60 % 60
            val hour = min / 60 / 60

            var hourTxt = hour.toString()
            // Only values below 10 get a leading zero, so 360,000,000 ms gives an hour string of
            // "100" with three digits.
            hourTxt = if (hour < 10) ("0" + hour) else hourTxt

            var minTxt = sec.toString()
            minTxt = if (sec < 10) ("0" + sec) else minTxt

            return Pair(hourTxt, minTxt)
        }
    }

    private val _action: SingleLiveEvent<ComicEventData> = SingleLiveEvent()

    val action: SingleLiveEvent<ComicEventData>
        get() = _action

    private val _message = MutableLiveData<String>()

    private val _subTitle = MutableLiveData<String>()

    /**
     * Starts at 0, so observers see a page index at once, while the fields created without an
     * argument hold no value until first set.
     */
    private val _pageIndex : MutableLiveData<Int> = MutableLiveData(0)
    /**
     * The getters expose the mutable backing objects themselves rather than read-only LiveData, so
     * anything that observes them can also write.
     */
    val pageIndex : MutableLiveData<Int>
        get() = _pageIndex

    private val _loading : MutableLiveData<Boolean> = MutableLiveData()

    val loading: MutableLiveData<Boolean>
        get() = _loading

    val message: MutableLiveData<String>
        get() = _message

    val subTitle: MutableLiveData<String>
        get() = _subTitle

    /**
     * Has no private backing field, and internal visibility limits writes to this module.
     */
    internal val currentEpisode: MutableLiveData<ComicEpisodeDetail> = MutableLiveData<ComicEpisodeDetail>()

    val selectEpisode: SingleLiveEvent<ComicEpisode> = SingleLiveEvent<ComicEpisode>()

    private val _event: SingleLiveEvent<ReadableUiModel> = SingleLiveEvent()

    val event: SingleLiveEvent<ReadableUiModel>
        get() = _event

    private val _command = MutableLiveData<ReadableUiModel>()

    val command: MutableLiveData<ReadableUiModel>
        get() = _command

    private val _viewState = MutableLiveData<LayoutData>()

    val viewState: MutableLiveData<LayoutData>
        get() = _viewState

    private val _isBookmarked = MutableLiveData<Boolean>()

    val bookmarked: MutableLiveData<Boolean>
        get() = _isBookmarked

    /**
     * Starts false and stays so until something sets it.
     */
    private val _isBarVisible = MutableLiveData<Boolean>(false)

    val visible: MutableLiveData<Boolean>
        get() = _isBarVisible

    /** Flipped by each tap on the strip. */
    val isTapped: MutableLiveData<Boolean> = MutableLiveData()

    /** Reads the episode again (the error dialog's retry). */
    fun retry() {
        // Each call launches a new job on viewModelScope and does not cancel one that may still be
        // running, so repeated calls can run jobs side by side.
        viewModelScope.launch { FindReadComicEpisodeJob(this@WebtoonZenteTixViewModel).run() }
    }

    init {
        // Kotlin runs initializers in textual order, so this stands after the LiveData fields. The job is bound to viewModelScope and is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch { FindReadComicEpisodeJob(this@WebtoonZenteTixViewModel).run() }
    }
}
