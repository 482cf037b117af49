/*
 * Drives a comic episode viewer: it obtains an episode's detail, registers the read with the
 * server, records the result in local Room tables and remote history, and exposes everything as
 * LiveData for a ViewPager2 screen. loadEpisodeDetail either restores the detail from
 * SavedStateHandle or fetches it and runs readEpisode, which retries the read call and then
 * updates titles, histories, preferences and notices. updateUiState must post that detail before
 * the page list, page counter and button logic can work, because pageItemsLive, itemCount and
 * updatePageButtons all derive from episodeDetail. The page change callback writes the current
 * index and persists the last page. Many public properties are aliases of one backing LiveData, so
 * a write is seen under every name.
 */
package com.galritec.ui.comic.viewer

import app.zentetix.actions.beforeStarting
import app.zentetix.actions.findEpisodeDetail
import actions.ReadData
import app.analytics.ComicEvent
import app.analytics.ComicEventListener
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import data.api.ComicsApi
import com.galritec.R
import com.galritec.data.entity.ComicEpisode
import com.galritec.data.entity.ComicEpisodeDetail
import com.galritec.data.entity.ComicTitleForEpisodeDetail
import com.galritec.data.firestore.ComicHistory
import com.galritec.data.firestore.FavoriteComic
import com.squareup.moshi.Moshi
import app.common.Env
import app.common.Logger
import app.common.ResourceResolver
import app.common.toApiError
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import androidx.room.withTransaction
import com.galritec.data.db.ComicDatabase
import history.PendingToRead
import history.EpisodeHistory
import history.EpisodeRelated
import app.descriptors.ConstantNames
import event.ComicEventData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import app.preferences.UserPreferences
import app.reading.model.ComicUiModelFactory
import app.reading.model.DialogState
import app.reading.model.ReadAction
import app.reading.model.ReadEpisodeModel
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel
import app.favorites.FavoriteRepository
import app.favorites.HistoryRepository
import history.ReadType as HistoryReadType
import java.util.Locale
import app.selremex.SelreMexNoticeAlarmManager

/**
 * View model for one episode, identified by readModel's episodeId and comicKey. Most flows run in
 * viewModelScope and post results to LiveData that the screen observes.
 */
class ZenteTixViewModel(
    private val app: Application,
    internal val readModel: ReadEpisodeModel,
    private val savedStateHandle: SavedStateHandle,
    internal val resources: ResourceResolver,
    internal val comicsApi: ComicsApi,
    internal val comicTitleDao: ComicTitleDao,
    internal val episodeHistoryDao: EpisodeHistoryDao,
    private val episodeRelatedDao: EpisodeRelatedDao,
    private val pendingToReadDao: PendingToReadDao,
    private val historyRepo: HistoryRepository,
    internal val favoriteComicRepo: FavoriteRepository,
    internal val userPrefs: UserPreferences,
    internal val bookShelfRefreshManager: DialogState,
    internal val comicProcessor: ComicUiModelFactory,
    private val openDb: ComicDatabase,
    internal val env: Env,
    private val selreMexNoticeWorkerManager: SelreMexNoticeAlarmManager,
    moshi: Moshi,
    internal val logger: Logger,
    private val eventTracker: ComicEventListener,
) : AndroidViewModel(app), LifecycleObserver {
    var job: Job? = null
    val comicId = readModel.comicKey

    val episodeDetailLive = SingleLiveEvent<ComicEventData>()

    /**
     * The adapter is built on first use, either when restoring a saved detail or when caching a
     * freshly fetched one.
     */
    private val moshiLazy = lazy { moshi.adapter(ComicEpisodeDetail::class.java) }
    private val _episodeDetail = MutableLiveData<ComicEpisodeDetail>()
    val episodeDetailLiveData: LiveData<ComicEpisodeDetail> = _episodeDetail
    private val episodeDetail = episodeDetailLiveData

    /**
     * True only when the title's publishing status is PUBLISHED. Like every map here, it emits
     * nothing until a detail has been posted.
     */
    val ready = episodeDetail.map { detail ->
        detail.comicTitle.publishingStatus == ComicTitleForEpisodeDetail.PublishingStatus.PUBLISHED
    }

    private val _cmLoaded = MutableLiveData<Boolean>()
    /**
     * cmLoaded and readyFlag are the same object as _cmLoaded. updateUiState sets it to whether
     * the next episode is purchased.
     */
    val cmLoaded = _cmLoaded
    val readyFlag = _cmLoaded

    private val _isError = MutableLiveData<Boolean>()
    /**
     * Despite its name, _isError holds whether the next episode is purchased or still readable, as
     * set in updateUiState.
     */
    val nextEnabled = _isError
    val episodeDetailMapped = ready

    private val _prevEnabled = MutableLiveData<Boolean>()
    val prevEnabled = _prevEnabled

    val navigationEnabled = ready

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading

    private val _finished = MutableLiveData<Boolean>()
    val finished = _finished

    private val _isFavorite = MutableLiveData(false)
    val isFavorite = _isFavorite
    /**
     * canWatchSource and canWatch alias the favorite flag, so they read false until something
     * writes it.
     */
    internal val canWatchSource = _isFavorite
    val canWatch = _isFavorite

    internal val ticketFlagSource = MutableLiveData<Boolean>()
    val ticketFlag: LiveData<Boolean> = ticketFlagSource

    private val _timeText = MutableLiveData<Pair<String, String>>()
    val timeText = _timeText

    private val _pageItems = MutableLiveData<List<ComicPageItem>>()
    private val pageItems = _pageItems

    private val _currentPageIndex = MutableLiveData(0)
    val currentPageSource = _currentPageIndex
    val currentPage: LiveData<Int> = _currentPageIndex
    private val currentPageIndex = _currentPageIndex

    /**
     * switchMap rebuilds the inner mapping whenever a new detail arrives, and the inner map reruns
     * PageListBuilder whenever the trailing items change. It emits only after both have a value
     * and while it has an active observer, so itemCount.value stays null until then.
     */
    private val pageItemsLive = episodeDetail.switchMap { detail ->
        pageItems.map { items ->
            PageListBuilder(detail, this)(items)
        }
    }

    val pageCountLive: LiveData<List<ComicPageItem>> = pageItemsLive
    val itemCount = pageItemsLive.map { it.size }
    val pageCount: LiveData<Int> = itemCount
    val pageCountLiveData: LiveData<Int> = itemCount
    /**
     * Rebuilt on every index change and recomputed on every count change. Index 0 with 13 items
     * gives "1 / 13".
     */
    val currentPageNumbers = currentPageIndex.switchMap { index ->
        itemCount.map { "${index + 1} / $it" }
    }
    val pageText = currentPageNumbers
    val title = episodeDetail.map {
        // Shows characters 32 through 47 of the title hash in reverse order, or an empty string
        // when the hash is null.
        it.comicTitle.hash?.substring(32, 48)?.reversed() ?: ""
    }

    private val _readData = MutableLiveData<ReadData>()
    val readData = _readData
    val readDataSource = _readData
    val titleLive = title

    private val _isCanWatch = MutableLiveData(false)
    private val isCanWatch = _isCanWatch

    /**
     * Starts hidden. SingleLiveEvent is used so each visibility change is delivered as an event.
     */
    private val _cmPrevVisibility = SingleLiveEvent<Boolean>().apply {
        value = false
    }
    val cmPrevVisibility = _cmPrevVisibility
    val cmPrevVisible = _cmPrevVisibility
    val cmPrevVisibleSource = _cmPrevVisibility
    val toolbarVisible = _cmPrevVisibility

    /**
     * Starts visible, unlike the previous button. updatePageButtons overwrites both values once
     * the reader settles on a page.
     */
    private val _cmNextVisibility = SingleLiveEvent<Boolean>().apply {
        value = true
    }

    val cmNextVisibility = _cmNextVisibility
    val cmNextVisibleSource = _cmNextVisibility
    val footerVisible = _cmNextVisibility

    private val _showDialog = SingleLiveEvent<ReadableUiModel>()
    val showDialog = _showDialog
    internal val dialogSource = _showDialog
    val dialog = _showDialog

    private val _showToast = SingleLiveEvent<Boolean>()
    val showToast = _showToast

    private val _showError = SingleLiveEvent<ViewerError>()
    val showError = _showError
    internal val errorSource = _showError
    val error = _showError

    private val _hasApiError = SingleLiveEvent<String>()
    val hasApiError = _hasApiError
    val errorMessage = _hasApiError

    /**
     * replay = 1 lets a new collector receive the latest range immediately.
     */
    private val _pageRangeState = MutableSharedFlow<Int>(replay = 1)

    val pageRangeState = _pageRangeState

    /**
     * The custom getter reads pageChangeListener on every access, so it resolves to the object
     * created below rather than to a value captured during construction.
     */
    val pageChangeCallback get() = pageChangeListener

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            logger.logDebug("state: ${state}")
            // Work is done only when scrolling settles, not on every intermediate position. It
            // requires episodeDetail to have a value, because of the non-null assertion.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                val newPageIndex = currentPageIndex.value ?: 0
                // Indexes beyond the episode's own pages, such as an ad or the last page, are
                // saved as 0. With pageCount 10, index 11 is stored as 0 and index 7 as 7.
                val index =
                    if (newPageIndex > episodeDetail.value!!.pageCount - 1) 0 else newPageIndex
                // The DAO write is suspending, so it runs in viewModelScope and finishes after the
                // button update below.
                viewModelScope.launch {
                    episodeHistoryDao.updateLastPage(readModel.episodeId, index)
                }
                updatePageButtons(currentPageIndex.value ?: 0)
            }
        }

        override fun onPageSelected(position: Int) {
            logger.logDebug("position: ${position}")
            currentPageIndex.value = position
            // The button state is normally refreshed at scroll idle. Reaching the final item also
            // updates it here, right away.
            if (position == itemCount.value!! - 1) {
                updatePageButtons(position)
            }
        }
    }

    override fun onCleared() {
    }

    internal suspend fun getDetailData() = loadEpisodeDetail()

    private suspend fun loadEpisodeDetail(): ComicEpisodeDetail? {
        // A detail cached by an earlier run of this view model is decoded instead of fetched. That
        // path skips readEpisode, so the read is registered only once per saved state.
        val savedDetail = savedStateHandle.get<String>("saved_detail")
        val detail = if (savedDetail != null) {
            moshiLazy.value.fromJson(savedDetail)
        } else {
            val detail = comicsApi.findEpisodeDetail(readModel.episodeId)
            // A failed read aborts before anything is cached, so a later attempt fetches and reads
            // again.
            if (!readEpisode(detail)) {
                return null
            }
            // Caching happens only after a successful read. The JSON is stored under the same key
            // that is checked above.
            moshiLazy.value.toJson(detail).apply {
                savedStateHandle.set("saved_detail", this)
            }
            detail
        }
        return detail
    }

    internal suspend fun updateUiState(detail: ComicEpisodeDetail, isCmLoaded: Boolean) {
        // Each call returns (purchased, readable) for one episode, taken from its stored history.
        // The destructured names do not match those meanings: the first pair describes the next
        // episode and the second describes the previous one.
        val (isNextReady, isPrevLoading) = getEpisodeFlags(detail.nextEpisode)
        val (nextLoading, prevReady) = getEpisodeFlags(detail.prevEpisode)

        _episodeDetail.postValue(detail)
        _cmLoaded.postValue(isNextReady)
        // nextEnabled becomes true when the next episode is either purchased or within its reading
        // window.
        _isError.postValue(isPrevLoading || isNextReady)
        _prevEnabled.postValue(nextLoading || prevReady)

        // These items follow the episode's own pages. With a lead link and a loaded ad, the list
        // is Ad, Ad, Recommendation, Last. With neither, it is only Recommendation, Last.
        val pageItems = mutableListOf<ComicPageItem>()

        if (detail.leadLink != null) {
            pageItems.add(ComicPageItem.AdPageItem)
        }
        if (isCmLoaded) {
            pageItems.add(ComicPageItem.AdPageItem)
        }
        pageItems.addAll(listOf(ComicPageItem.RecommendationPageItem, ComicPageItem.LastPageItem))

        _pageItems.postValue(pageItems)
    }

    internal fun updateTimeText(timePeriod: Int) {
        // timePeriod is in milliseconds, and leftover seconds are dropped. For 3,723,000 ms, 3723
        // s gives minute 62 % 60 = 2 and hour 62 / 60 = 1, which posts ("01", "02"). Hours are not
        // wrapped, so 100 hours posts "100".
        val secondsRemaining = timePeriod / 1000
        val minute = (secondsRemaining / 60) % 60
        val hour = (secondsRemaining / 60) / 60

        val minuteString = if (minute < 10) "0$minute" else minute.toString()
        val hourString = if (hour < 10) "0$hour" else hour.toString()

        _timeText.postValue(Pair(hourString, minuteString))
    }

    private fun updatePageButtons(index: Int) {
        val pageCount = episodeDetail.value!!.pageCount

        // Both buttons stay hidden while the index is inside the episode's pages. With pageCount
        // 10 and 13 items, index 5 hides both, index 10 shows both, and index 12, the final item,
        // shows only next.
        val showPrevButton = index > pageCount - 1 && index != itemCount.value!! - 1
        val showNextButton = index > pageCount - 1

        _cmPrevVisibility.value = showPrevButton
        _cmNextVisibility.value = showNextButton
    }

    internal suspend fun updateFavorite(favorite: Boolean): Boolean {
        // Any exception from the repository is caught and logged, and the caller receives false
        // instead of a throw.
        return runCatching {
            if (favorite) {
                // Adding needs the loaded title to build the FavoriteComic. Removing needs only
                // the comic key.
                val comicTitle = episodeDetail.value?.comicTitle
                if (comicTitle != null) {
                    favoriteComicRepo.addFavoriteComic(
                        FavoriteComic(
                            key = readModel.comicKey,
                            title = comicTitle.title,
                            author = comicTitle.author,
                            imageUrl = comicTitle.imageUrl
                        )
                    )
                }
            } else {
                favoriteComicRepo.removeFavoriteComic(
                    readModel.comicKey
                )
            }
        }.onFailure {
            logger.logWarning("[ZenteTixViewModel] updateFavoriteComic : $it")
        }.isSuccess
    }

    suspend fun canWatchCm(): Boolean {
        // Without a loaded detail, the check stops immediately and makes no network call.
        val detail = episodeDetail.value ?: return false
        return try {
            when {
                detail.comicTitle.movieCount <= 0 -> false
                // Only a next episode read with a ticket qualifies. A null next episode also
                // returns false here.
                detail.nextEpisode?.readingType != ComicEpisode.ReadingType.TICKET -> false
                else -> {
                    val (isPrevLoading, prevReady) = getEpisodeFlags(detail.nextEpisode)
                    when {
                        // A next episode that is already purchased or still readable needs no
                        // movie, so the server is not asked.
                        isPrevLoading || prevReady -> {
                            false
                        }

                        else -> {
                            // This is the only step that calls the server. The local movieCount
                            // only gates whether it is asked.
                            val movieCountResponse = comicsApi.findUsableMovieCount(comicId)
                            movieCountResponse.movieCount > 0
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.logWarning("[ZenteTixViewModel] canWatchCm : $e")
            false
        }
    }

    fun findEpisodeDetailAction() {
        // The imported findEpisodeDetail extension runs in viewModelScope, so it stops when the
        // view model is cleared.
        viewModelScope.launch { findEpisodeDetail() }
    }

    fun loadEpisode(readModel: ComicEpisode?) {
        // A null episode is ignored, and nothing is launched.
        if (readModel != null) {
            viewModelScope.launch {
                beforeStarting(readModel)
            }
        }
    }

    // Returns (purchased, still readable) from the stored history of the episode.
    private suspend fun getEpisodeFlags(
        episode: ComicEpisode?
    ): Pair<Boolean, Boolean> {
        if (episode == null) {
            return Pair(false, false)
        }

        // An episode with no stored history counts as neither purchased nor readable.
        val history = episodeHistoryDao.getByEpisodeId(episode.id) ?: return Pair(false, false)

        val continueAt = history.expiresAt
        // Readable means an expiry exists and lies in the future. A null expiry gives false.
        val isReadable = continueAt != null && System.currentTimeMillis() < continueAt

        return Pair(history.purchased, isReadable)
    }

    private suspend fun readEpisode(detail: ComicEpisodeDetail): Boolean {
        val comicTitle = detail.comicTitle
        // This pending record is removed on success and on the blocked, purchase failed and
        // insufficient coin errors. On cancellation or after three generic failures, it is left in
        // place.
        pendingToReadDao.insert(
            PendingToRead(
                episodeId = readModel.episodeId,
                key = readModel.comicKey,
            )
        )

        // Up to three attempts; an error is shown after the last failed one.
        run {
            // Attempts follow each other with no delay. return@run on success leaves the loop and
            // hands the response to let.
            repeat(3) { index ->
                val result = runCatching {
                    comicsApi.readEpisode(
                        id = readModel.episodeId,
                        readType = readModel.readType,
                        coinCount = readModel.coinCount
                    )
                }
                if (result.isSuccess) {
                    val readComicResponse = result.getOrThrow()
                    // The title range and the episode history are written in one Room transaction,
                    // so they change together or not at all.
                    openDb.withTransaction {

                        comicTitleDao.updateRange(
                            key = readModel.comicKey,
                            recoversAt = readComicResponse.recoversAt?.time,
                            lastReadAt = readComicResponse.readAt.time,
                            visibleInHistory = true
                        )

                        val history =
                            episodeHistoryDao.getByEpisodeId(readModel.episodeId)
                        // An existing history is updated in place and keeps its lastPage. A first
                        // read inserts the related row and a new history starting at page 0.
                        if (history != null) {
                            episodeHistoryDao.updateHistory(
                                episodeId = readModel.episodeId,
                                expiresAt = readComicResponse.expiresAt?.time,
                                readAt = readComicResponse.readAt.time,
                                readType = readComicResponse.readType.value,
                                purchased = readComicResponse.purchased == true
                            )
                        } else {
                            episodeRelatedDao.insert(
                                EpisodeRelated(
                                    episodeId = readModel.episodeId,
                                    key = readModel.comicKey,
                                )
                            )
                            episodeHistoryDao.insertHistories(
                                EpisodeHistory(
                                    episodeId = readModel.episodeId,
                                    readAt = readComicResponse.readAt.time,
                                    expiresAt = readComicResponse.expiresAt?.time,
                                    lastPage = 0,
                                    readType = HistoryReadType.values()
                                        .find { it.name.lowercase(Locale.US) == readComicResponse.readType.value },
                                    purchased = readComicResponse.purchased == true,
                                )
                            )
                        }
                    }

                    return@run readComicResponse
                } else {
                    val exception = result.exceptionOrNull()
                    if (exception != null) {
                        // Cancellation ends the read at once, without logging or showing an error,
                        // and keeps the pending record.
                        if (exception is CancellationException) {
                            return false
                        }
                        logger.logError(exception)
                        val apiError = exception.toApiError()
                        if (apiError != null) {
                            when {
                                // The codes below end the read on the first attempt without
                                // retrying. A blocked user gets only the raw message, through
                                // hasApiError.
                                apiError.code == ConstantNames.errorCodeLowercase(USER_BLOCKED) -> {
                                    pendingToReadDao.delete(readModel.episodeId)
                                    _hasApiError.postValue(apiError.message)
                                    return false
                                }

                                // A failed purchase or too few coins shows a ReadCheckError with
                                // Cancel, unlike the final generic error, which uses Confirm.
                                apiError.code == ConstantNames.errorCodeLowercase(PURCHASE_FAILED)
                                        || apiError.code == ConstantNames.errorCodeLowercase(INSUFFICIENT_COIN) -> {
                                    pendingToReadDao.delete(readModel.episodeId)
                                    _showError.postValue(
                                        ViewerError.ReadCheckError(
                                            apiError.message,
                                            ReadAction.Cancel
                                        )
                                    )
                                    return false
                                }
                            }
                        }
                        // Only the third failure shows an error. It uses the API message when the
                        // error parsed, otherwise the common connection error string.
                        if (index == 2) {
                            _showError.postValue(
                                ViewerError.ReadCheckError(
                                    apiError?.message ?: resources.getString(
                                        R.string.common_connection_error_message
                                    ),
                                    readError = ReadAction.Confirm
                                )
                            )
                        }
                    }
                }
            }
            // Reached only when all three attempts failed without an earlier return.
            return false
        }.let { response ->
            bookShelfRefreshManager.setShown(true)
            val readType = readModel.readType
            if (readType == ReadType.COIN.toString() || readType == ReadType.TICKET_COIN.toString()) {
                bookShelfRefreshManager.setPending(true)
            }

            userPrefs.apply {
                // Local balances are replaced with the server's counts from the read response.
                setPurchasedCoins(response.coinCount)
                setSpTicketCount(response.spTicketCount)
            }

            historyRepo.addComicHistory(
                ComicHistory(
                    key = readModel.comicKey,
                    title = comicTitle.title,
                    imageUrl = comicTitle.imageUrl,
                    author = comicTitle.author,
                    lastReadAt = response.readAt,
                    episodeId = readModel.episodeId
                )
            )

            // The refill time comes from the response, and the ticket cutoff comes from the
            // title's closesAt.
            registerSelreMexNotice(
                comicId = readModel.comicKey,
                refilledAt = response.recoversAt,
                ticketExpiresAt = comicTitle.closesAt,
            )

            pendingToReadDao.delete(readModel.episodeId)

            // This posts completion only after every local and remote update above has finished.
            _finished.postValue(true)

            val isCoin =
                readType == ReadType.COIN.toString() || readType == ReadType.TICKET_COIN.toString()
            // For coin reads, pageCount carries the coin count, or 0 if it is null. Every other
            // read type sends 0.
            eventTracker.onPageRead(
                ComicEvent.PageReadEvent(
                    pageNumber = detail.episodeNumber,
                    pageCount = if (isCoin) readModel.coinCount ?: 0 else 0,
                    readType = readType,
                    comicKey = readModel.comicKey
                )
            )
            return true
        }
    }

    private suspend fun registerSelreMexNotice(
        comicId: String,
        refilledAt: java.util.Date?,
        ticketExpiresAt: java.util.Date?,
    ) {
        // Without a refill time there is nothing to schedule.
        if (refilledAt == null) {
            return
        }
        // A refill after the title's ticket cutoff is not scheduled. If refill is two hours away
        // and closing is one hour away, this returns. A null cutoff never blocks scheduling.
        if (ticketExpiresAt != null && refilledAt.time > ticketExpiresAt.time) {
            return
        }
        // Scheduling failures are only logged, so a completed read still counts as successful.
        runCatching {
            selreMexNoticeWorkerManager.enqueue(
                comicKey = comicId,
                date = refilledAt,
            )
        }.onFailure {
            logger.logError(it)
        }
    }

    /**
     * These integers are passed to ConstantNames.errorCodeLowercase, and the results are compared
     * with ApiError.code in readEpisode.
     */
    private companion object {
        // The API's error codes (app/descriptors/ConstantNames errorCode()).
        const val PURCHASE_FAILED = 1
        const val INSUFFICIENT_COIN = 2
        const val USER_BLOCKED = 7
    }
}
