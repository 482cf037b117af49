/*
 * Backs the comic title detail screen by holding its state in state flows and replayed shared
 * flows. It turns a loaded title, its ticket and the read history into episode rows and a
 * read-button target, and turns a chosen episode into a purchase or read request. setKey emits a
 * Refresh state and then the key. Later calls read that key back from keyFlow's replay cache, so
 * reload and checkStartEpisode need setKey to have run first. UiState values sent to uiStateInput
 * are mapped through StateMapFlow into the AdLoadState LiveData exposed as loadState. Requests for
 * other screens go out through a single-use LiveData.
 */
package app.comic.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import app.common.AdLoadState
import app.common.ResourceResolver
import app.common.RewardedAdSource
import event.ComicEventData
import app.favorites.FavoriteRepository
import app.favorites.HistoryRepository
import app.likes.LikeRepository
import app.livedata.SingleLiveEvent
import androidx.lifecycle.asLiveData
import app.viewdata.TitleViewData
import app.notice.NoticeRepository
import app.preferences.LikeStore
import app.preferences.UserPreferences
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel
import app.viewdata.EpisodeViewData
import app.viewdata.FooterData
import app.viewdata.InformationData
import app.viewdata.StickyHeaderItem
import com.galritec.data.entity.ComicEpisode
import com.galritec.data.entity.FindComicTicketResponse
import com.galritec.data.entity.FindComicTitleResponse
import com.galritec.ui.comic.common.ReadCheckRecoveryState
import data.episode.ComicTitleDao
import data.episode.EpisodeHistoryDao
import data.episode.EpisodeRelatedDao
import data.episode.PendingToReadDao
import history.EpisodeHistory as ComicHistory2
import com.galritec.data.db.ComicDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Most dependencies and several flows are internal rather than private, so they are visible across
 * the module and not only inside this class.
 */
class ComicDetailViewModel(
    internal val comicsApi: ComicsApi,
    internal val openDb: ComicDatabase,
    internal val comicTitleDao: ComicTitleDao,
    internal val episodeHistoryDao: EpisodeHistoryDao,
    internal val episodeRelatedDao: EpisodeRelatedDao,
    private val pendingToReadDao: PendingToReadDao,
    internal val favoriteComicRepo: FavoriteRepository,
    private val noticeRepo: NoticeRepository,
    internal val comicHistoryRepo: HistoryRepository,
    internal val likeRepo: LikeRepository,
    internal val userPrefs: UserPreferences,
    internal val likePrefs: LikeStore,
    internal val resolver: ResourceResolver,
) : ViewModel(), RewardedAdSource {

    /**
     * StateMapCollector maps Idle and Ready to AdLoadState.IDLE, Error to ERROR and Refresh to
     * LOADING.
     */
    sealed class UiState {
        object Idle : UiState()
        object Ready : UiState()
        object Refresh : UiState()
        data class Error(val e: Throwable) : UiState()
    }

    private val _events = SingleLiveEvent<ComicEventData?>()
    val events: SingleLiveEvent<ComicEventData?> = _events
    /**
     * Separate from keyChannel, because setKey does not write this value.
     */
    internal val _key = MutableStateFlow("")
    val key: StateFlow<String> = _key
    /**
     * Starts from userPrefs.hasDetailFirstOpen when the view model is built; nothing in this class
     * changes it afterwards.
     */
    private val _userId = MutableStateFlow(userPrefs.hasDetailFirstOpen)
    val userId: StateFlow<Boolean> = _userId
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    private val _helpVisible = MutableStateFlow(false)
    val helpVisible: StateFlow<Boolean> = _helpVisible
    internal val _sending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = _sending
    internal val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count
    private val _filter = MutableStateFlow(InformationData())
    val filter: StateFlow<InformationData> = _filter

    internal val _page = MutableStateFlow(0 to "")
    val page: StateFlow<Pair<Int,String>> = _page

    /**
     * With replay = 1, reload and checkStartEpisode can read the current key from the replay cache
     * at any time. Until the first setKey the cache is empty, and replayCache.first() throws
     * NoSuchElementException.
     */
    private val keyChannel = MutableSharedFlow<String>(replay = 1)

    internal val keyFlow: SharedFlow<String> = keyChannel

    /**
     * replay = 1: the episode list opens after the title has loaded and still gets its rows.
     */
    internal val episodeChannel = MutableSharedFlow<EpisodeViewData>(replay = 1)
    val episodeFlow: SharedFlow<EpisodeViewData> = episodeChannel

    /**
     * replay = 1: the read button shows the latest episode even when the screen starts collecting
     * after the title has loaded.
     */
    private val lastEpisodeChannel = MutableSharedFlow<FooterData>(replay = 1)
    val lastEpisodeFlow: SharedFlow<FooterData> = lastEpisodeChannel

    private val ticketInput = MutableSharedFlow<Unit>(replay = 1)
    val ticketFlow: SharedFlow<Unit> = ticketInput

    internal val coinInput = MutableSharedFlow<Boolean>(replay = 1)
    val coinFlow: SharedFlow<Boolean> = coinInput

    internal val readInput = MutableSharedFlow<List<ComicHistory2>>(replay = 1)
    val readFlow: SharedFlow<List<ComicHistory2>> = readInput

    /**
     * checkStartEpisode reads the recovery time from the latest value kept here.
     */
    internal val ticketsInput = MutableSharedFlow<FindComicTicketResponse>(replay = 1)
    val tickets: SharedFlow<FindComicTicketResponse> = ticketsInput

    /**
     * With replay = 0, a purchase request reaches only the collectors present at emit time. A
     * screen that starts collecting later never receives an old request, and with no collector the
     * value is dropped.
     */
    private val purchaseChannel = MutableSharedFlow<Triple<ReadableUiModel,Int,String>>(replay = 0)
    val purchases: SharedFlow<Triple<ReadableUiModel,Int,String>> = purchaseChannel

    /** The title as the screen shows it (favourite and like state, counts, histories). */
    internal val titleData = MutableSharedFlow<TitleViewData>(replay = 1)

    /** The last loaded title. */
    internal var titleResponse: FindComicTitleResponse? = null

    /** True while the app bar is fully collapsed. */
    private val _collapsed = MutableStateFlow(false)
    val collapsed: StateFlow<Boolean> = _collapsed

    /**
     * 読み込み状態
     */
    internal val uiStateInput = MutableSharedFlow<UiState>(replay = 1)
    /**
     * asLiveData collects the mapped flow only while the LiveData has active observers.
     */
    private val uiState =
        StateMapFlow(uiStateInput).asLiveData()

    /**
     * エピソード開始処理
     */
    fun checkStartEpisode(episode: ComicEpisode, comicType: String, readType: ReadType) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the ticket recovery time from the latest ticket response, or the current time
            // when no response has arrived yet; recoversAt itself may be null.
            val cal = if (tickets.replayCache.isNotEmpty()) {
                tickets.replayCache[0].recoversAt
            } else Date()
            val showRewarded =
                when (readType) {
                    // Ticket reads offer rewarded ads only while the recovery time lies ahead. A
                    // recoversAt 10 minutes ahead gives true, a passed or null one gives false,
                    // and with no ticket response the check fails once the clock has moved.
                    ReadType.TICKET, ReadType.TICKET_COIN -> cal != null && System.currentTimeMillis() <= cal.time
                    ReadType.FREE, ReadType.REREAD -> true
                    else -> false
                }
            // Throws if setKey has never emitted a key.
            val key = keyFlow.replayCache.first()
            val uiModel = ReadableUiModel(
                key,
                episodeId = episode.id,
                volumeImageUrl = episode.volumeImageUrl,
                episodeTitle = episode.title,
                episodeShortTitle = episode.shortTitle,
                episodeType = episode.readingType,
                readType = readType,
                coinCount = episode.coinCount,
                // Free and already bought episodes open without the read check.
                canRead = readType == ReadType.FREE || readType == ReadType.REREAD,
                recoveryStatus = cal.toRecoveryState(),
                availableToWatchCmCount = if (showRewarded) titleResponse?.movieCount ?: 0 else 0,
                comicType = comicType
            )
            // The purchased coin count and the key travel alongside the model. The emit runs on
            // the IO dispatcher.
            purchaseChannel.emit(Triple(uiModel,userPrefs.purchasedCoins,key))
        }
    }

    fun help(visible: Boolean) {
        viewModelScope.launch {
            _helpVisible.value = visible
        }
    }

    /**
     * Maps the episode's reading type to the read button's ReadType. A TICKET episode becomes
     * TICKET_COIN when time is positive and TICKET otherwise, COIN stays COIN, and any other type
     * becomes FREE.
     */
    private fun lastEpisodeDataEmit(
        item: ComicEpisode,
        listNo: Int,
        comicTitle: String,
        readType: ComicEpisode.ReadingType,
        time: Int
    ) {
        viewModelScope.launch {
            lastEpisodeChannel
            .emit(
                FooterData(item, listNo,
                    comicTitle,
                    readType = when (readType) {
                        ComicEpisode.ReadingType.TICKET -> if (time > 0) ReadType.TICKET_COIN else ReadType.TICKET
                        ComicEpisode.ReadingType.COIN -> ReadType.COIN
                        else -> ReadType.FREE
                    }
                )
            )
        }
    }

    /**
     * キーセットフロー
     */
    fun setKey(key: String) {
        // Refresh goes out before the key, so loadState already reads LOADING when the new key is
        // replayed.
        viewModelScope.launch(Dispatchers.IO) {
             uiStateInput.emit(UiState.Refresh)
            keyChannel.emit(key)
        }
    }

    /**
     * リトライ
     */
    override fun reload() {
        // Reads the key from the replay cache, so this throws if setKey was never called.
        keyFlow.replayCache.first().let { key ->
            viewModelScope.launch {
                //再取得処理
                requestComicDetail(favorite = false)
            }
        }
    }

    /**
     * Returns the same LiveData instance on every read.
     */
    override val loadState: LiveData<AdLoadState>
        get() = uiState

    /**
     * エピソードの最終読了時間を非同期で取得
     */
    internal suspend fun getLastReadTime(key: String): Long {
        // Returns 0 when the DAO has no stored time for the key.
        return episodeHistoryDao.observeHistory(key) ?: 0L
    }


    /**
     * Builds one StickyHeaderItem per episode, in reverse order when rev is true. A row becomes a
     * header when its volumeImageUrl differs from the row before, so consecutive episodes with the
     * same volume image share one header.
     */
    internal fun getEpisodeList(
        data: FindComicTitleResponse,
        ticket: FindComicTicketResponse,
        entity: List<ComicHistory2>,
        rev: Boolean,
    ): EpisodeViewData {
        val headerItems = mutableListOf<StickyHeaderItem>()
        var tempVName = ""
        val episodes =  data.episodes.toMutableList().apply {
            if (rev) reverse()
        }
        for (value in episodes) {
            val headerItem = StickyHeaderItem().apply {
                isHeader = tempVName != value.volumeImageUrl
                itemId = value.id
                episodeTitle = value.title
                shortTitle = value.shortTitle
                readingType = value.readingType
                volumeNumber = value.volumeNumber
                episodeNumber = value.episodeNumber
                volumeImageUrl = value.volumeImageUrl
                coinCount = value.coinCount
                // 同じエピソードの履歴があれば期限と購入状態を反映
                for (history in entity) {
                    if (history.episodeId == value.id) {
                        val expiresAt = history.expiresAt
                        if (expiresAt != null) {
                            val date = Date(expiresAt)
                            // Formats in the device's default time zone, for example "3/7 09:05".
                            val sdf = SimpleDateFormat("M/d HH:mm", Locale.US)
                            episodeExpire = "Expires at: ${sdf.format(date)}"
                        }
                        purchased = history.purchased
                    }
                }
            }
            headerItems.add(headerItem)
            tempVName = value.volumeImageUrl
        }
        // historyStartIndex is found from the first entry of the history after this sort.
        val idList = entity.sortedWith(EpisodeIdComparator())
        var lastRead = 0
        var lastReadId = 0
        // With history, this is the index in the unreversed data.episodes of that entry's episode.
        // If the episode is not listed, it is size minus 5, so 20 episodes give 15. With no
        // history it is 0.
        val historyStartIndex =
            if (entity.isNotEmpty()) {
                val historyItem =
                    data.episodes.firstOrNull { it.id == idList.first().episodeId }
                if (historyItem != null) {
                    lastRead = data.episodes.indexOf(historyItem)
                    lastReadId = historyItem.id
                    lastRead
                } else {
                    data.episodes.size - 5
                }
            } else {
                0
            }
        // 23 hours in milliseconds (82,800,000), used as the remaining time when the ticket has no
        // recovery time.
        val expires = 23 * 60 * 60 * 1000
        // The remaining time is recoversAt minus now in milliseconds, as an Int. A recovery time 2
        // hours ahead gives 7,200,000.
        return EpisodeViewData(
            headerItems,
            data.title,
            data.comicType,
            ticket.recoversAt?.time?.minus(Date().time)?.toInt() ?: expires,
            historyStartIndex,
            lastReadId,
            entity
        )
    }

    /**
     * 履歴をもとに最後のエピソードを通知
     */
    internal fun applyEpisodeData(
        data: FindComicTitleResponse,
        key: String,
        history: List<ComicHistory2>,
        time: Int
    ) {
        // IntentHandler is built inside a viewModelScope coroutine from this view model, the key,
        // the title, the history and the time. The read-button choice below does not wait for it.
        viewModelScope.launch {
            IntentHandler(this@ComicDetailViewModel, key, data,history,time)
        }
        // remainingTime is 23 hours minus time. For example, time 3,600,000 gives 79,200,000, and
        // any time under 23 hours makes a TICKET episode's button TICKET_COIN.
        val expires = 23 * 60 * 60 * 1000
        //残り時間
        val remainingTime = expires - time
        //最後に見たエピソード取得
        if (history.isNotEmpty()) {
            // Targets the episode whose id is one more than the first history entry's episode id,
            // so a last read id of 41 targets id 42. If no episode has that id, the button falls
            // back to episode 41 itself, and if neither exists nothing is emitted.
            data.episodes
                .firstOrNull { it.id == history.first().episodeId + 1 }
                ?.let {
                    val index = data.episodes.indexOf(it)
                    lastEpisodeDataEmit(it,
                        index,
                        data.comicType,
                        it.readingType,
                        remainingTime)
                }
                ?: data.episodes.firstOrNull { it.id == history.first().episodeId }?.let {
                    //エピソードが登録されておらずインデックスが取得できない場合は既読エピソードをセット
                    val index = data.episodes.indexOf(it)
                    lastEpisodeDataEmit(it,
                        index,
                        data.comicType,
                        it.readingType,
                        remainingTime)
                }
        } else if (data.episodes.isNotEmpty()) {
            // With no history, the first episode is shown as FREE whatever its own reading type.
            // With no episodes, nothing is emitted.
            lastEpisodeDataEmit(data.episodes[0],
                0,
                data.comicType,
                ComicEpisode.ReadingType.FREE,remainingTime)
        }
    }

    /** The share sheet: asked for while true. */
    private val _share = MutableStateFlow(false)
    val share: StateFlow<Boolean> = _share

    fun setShare(visible: Boolean) {
        _share.value = visible
    }

    /** The info popup: asked for while [sending] is true. */
    fun setShowInfoRoom(visible: Boolean) {
        // Shares the sending flag with handleInformation.
        _sending.value = visible
    }

    /** The info button: the popup shows [info]. */
    fun handleInformation(info: InformationData) {
        // The info is stored before sending turns true, so anyone reacting to sending already
        // reads the new info.
        _filter.value = info
        _sending.value = true
    }

    /** The read button: starts the episode it shows. */
    fun onClickRead() {
        // Does nothing until a footer has been emitted, and it uses only the latest footer.
        lastEpisodeFlow.replayCache.firstOrNull()?.let {
            checkStartEpisode(it.episode, it.comicType, it.readType)
        }
    }

    fun onAppBarOffsetChanged(collapsed: Boolean) {
        _collapsed.value = collapsed
    }

    /** Loads the title [key] (the screen's key collector hands each key here while resumed). */
    fun loadTitle(key: String) {
        // Runs on the IO dispatcher; reload instead launches on viewModelScope's default main
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            requestComicDetail(favorite = false)
        }
    }

    /** A tag tap: the Top screen opens the tag search. */
    fun openTag(tag: String) {
        // postValue lets this be called off the main thread. Observers get the value on the main
        // thread, and of several posts made before delivery only the last arrives.
        _events.postValue(ComicEventData.SearchTag(tag))
    }

    /** A recommended title's tap: the Top screen opens that title. */
    fun openComic(key: String) {
        _events.postValue(ComicEventData.ComicKey(key, ""))
    }

    /** The favourite button: saves the title in (or removes it from) the favourites. */
    fun updateFavorite(key: String, response: FindComicTitleResponse, isFavorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher so the favourite update stays off the main thread.
            UpdateFavoriteSuspend(response, key, isFavorite)
        }
    }

    /**
     * A null or passed time gives Ready. Otherwise the result is Recovering with the whole minutes
     * left, floored and at least 1, so 150,000 ms gives 2 and 30,000 ms gives 1.
     */
    private fun Date?.toRecoveryState(): ReadCheckRecoveryState {
        val diff = (this ?: return ReadCheckRecoveryState.Ready).time - System.currentTimeMillis()
        return if (diff < 0L) ReadCheckRecoveryState.Ready
        else ReadCheckRecoveryState.Recovering(maxOf(1L, diff / 60000L).toInt())
    }

    /**
     * UiStateを読み込み状態へ変換するフロー
     */
    private class StateMapFlow(val input: SharedFlow<UiState>): Flow<AdLoadState> {
        /**
         * Each collect subscribes to input anew and wraps the downstream collector, so each
         * UiState becomes one AdLoadState. Because input replays one value, a new collector first
         * receives the latest state.
         */
        override suspend fun collect(collector: FlowCollector<AdLoadState>) {
            input.collect(StateMapCollector(collector))
        }
    }

    /**
     * Refresh is the only case that falls through to LOADING.
     */
    private class StateMapCollector(val userCollector: FlowCollector<AdLoadState>) :
        FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {

            userCollector.emit(
                when(value) {
                    is UiState.Error -> AdLoadState.ERROR
                    is UiState.Ready, UiState.Idle -> AdLoadState.IDLE
                    else -> AdLoadState.LOADING
                }
            )
        }
    }
}
