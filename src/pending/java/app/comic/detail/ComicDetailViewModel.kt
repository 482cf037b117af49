package app.comic.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ComicsApi
import app.common.AdLoadState
import app.common.ResourceResolver
import app.common.RewardedAdSource
import app.events.ComicEventData
import app.favorites.FavoriteRepository
import app.favorites.HistoryRepository
import app.likes.LikeRepository
import app.livedata.SingleLiveEvent
import app.media.util.AppLogger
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
import data.history.ComicHistory2
import database.AppDatabase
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

class ComicDetailViewModel(
    private val comicsApi: ComicsApi,
    private val openDb: AppDatabase,
    private val comicTitleDao: ComicTitleDao,
    private val episodeHistoryDao: EpisodeHistoryDao,
    private val episodeRelatedDao: EpisodeRelatedDao,
    private val pendingToReadDao: PendingToReadDao,
    private val favoriteComicRepo: FavoriteRepository,
    private val noticeRepo: NoticeRepository,
    private val comicHistoryRepo: HistoryRepository,
    private val likeRepo: LikeRepository,
    private val userPrefs: UserPreferences,
    private val likePrefs: LikeStore,
    private val resolver: ResourceResolver,
) : ViewModel(), RewardedAdSource {

    sealed class UiState {
        object Idle : UiState()
        object Ready : UiState()
        object Refresh : UiState()
        data class Error(val e: Throwable) : UiState()
    }

    private val _events = SingleLiveEvent<ComicEventData?>()
    val events: SingleLiveEvent<ComicEventData?> = _events
    private val _key = MutableStateFlow("")
    val key: StateFlow<String> = _key
    private val _userId = MutableStateFlow(userPrefs.boolPreference)
    val userId: StateFlow<Boolean> = _userId
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    private val _helpVisible = MutableStateFlow(false)
    val helpVisible: StateFlow<Boolean> = _helpVisible
    private val _sending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = _sending
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count
    private val _filter = MutableStateFlow(InformationData())
    val filter: StateFlow<InformationData> = _filter

    private val _page = MutableStateFlow(0 to "")
    val page: StateFlow<Pair<Int,String>> = _page

    /**
     * replay = 1 keeps the latest key readable through replayCache for reload and
     * checkStartEpisode.
     */
    private val keyChannel = MutableSharedFlow<String>(replay = 1)

    private val keyFlow: SharedFlow<String> = keyChannel

    /**
     * With replay = 0, values emitted while nothing is collecting are dropped. The UI must be
     * collecting before data is pushed.
     */
    private val episodeChannel = MutableSharedFlow<EpisodeViewData>(replay = 0)
    val episodeFlow: SharedFlow<EpisodeViewData> = episodeChannel

    private val lastEpisodeChannel = MutableSharedFlow<FooterData?>(replay = 0)
    val lastEpisodeFlow: SharedFlow<FooterData?> = lastEpisodeChannel

    /**
     * These flows replay their last value, so a late subscriber still receives the latest signal.
     */
    private val ticketInput = MutableSharedFlow<Unit>(replay = 1)
    val ticketFlow: SharedFlow<Unit> = ticketInput

    private val coinInput = MutableSharedFlow<Unit>(replay = 1)
    val coinFlow: SharedFlow<Unit> = coinInput

    private val readInput = MutableSharedFlow<Unit>(replay = 1)
    val readFlow: SharedFlow<Unit> = readInput

    private val ticketsInput = MutableSharedFlow<FindComicTicketResponse>(replay = 1)
    val tickets: SharedFlow<FindComicTicketResponse> = ticketsInput

    private val purchaseChannel = MutableSharedFlow<Triple<ReadableUiModel,Int,String>?>(replay = 0)
    val purchases: SharedFlow<Triple<ReadableUiModel,Int,String>?> = purchaseChannel

    /**
     * 読み込み状態
     */
    private val uiStateInput = MutableSharedFlow<UiState>(replay = 1)
    /**
     * uiStateInput replays its latest state, so a new observer of loadState immediately gets the
     * current mapped state.
     */
    private val uiState =
        AppLogger.asLiveData(StateMapFlow(uiStateInput))

    /**
     * エピソード開始処理
     */
    fun checkStartEpisode(episode: ComicEpisode, comicType: String, readType: ReadType) {
        viewModelScope.launch(Dispatchers.IO) {
            // Until a ticket response has been emitted, the expiry falls back to the current
            // moment, so the TICKET check below compares against "now" rather than a real expiry.
            val cal = if (tickets.replayCache.isNotEmpty()) {
                tickets.replayCache[0].expiresAt
            } else Date()
            val showRewarded =
                when (readType) {
                    // Rewarded ads for TICKET reads are offered only while the ticket expiry is
                    // still in the future. A null expiry never qualifies.
                    ReadType.TICKET -> cal != null && System.currentTimeMillis() <= cal.time
                    ReadType.FREE_IMAGE, ReadType.FREE_TEXT -> true
                    else -> false
                }
            val uiModel = ReadableUiModel(
                "",
                episodeId = episode.id,
                volumeImageUrl = episode.volumeImageUrl,
                episodeTitle = episode.title,
                shortTitle = episode.shortTitle,
                episodeReadType = episode.readingType,
                readType = readType,
                coinCount = episode.coinCount,
                showRewarded = showRewarded,
                comicReadCheckRecovery = ReadCheckRecoveryState.Ready,
                historyId = 0,
                comicTitle = comicType
            )
            // replayCache.first() throws if no key has been emitted yet, so setKey must have run
            // before an episode is started.
            purchaseChannel.emit(Triple(uiModel,userPrefs.fontSizePref,keyFlow.replayCache.first()))
        }
    }

    fun help(visible: Boolean) {
        viewModelScope.launch {
            _helpVisible.value = visible
        }
    }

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
                        // A positive remaining time means the ticket is still cooling down, so the
                        // episode is offered as ticket or coin.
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
        viewModelScope.launch(Dispatchers.IO) {
             // Refresh is emitted before the key so observers of loadState switch to LOADING
             // before loading for the new key starts.
             uiStateInput.emit(UiState.Refresh)
            keyChannel.emit(key)
        }
    }

    /**
     * リトライ
     */
    override fun reload() {
        // This has the same precondition as checkStartEpisode: it throws if setKey has never
        // emitted a key.
        keyFlow.replayCache.first().let { key ->
            viewModelScope.launch {
                //再取得処理
                ComicDetailRequestCoroutine(
                    this@ComicDetailViewModel,forceRefresh = false)
            }
        }
    }

    override fun loadState(): LiveData<AdLoadState> {
        return uiState
    }

    /**
     * エピソードの最終読了時間を非同期で取得
     */
    private suspend fun getLastReadTime(key: String): Long {
        // An episode with no recorded read time reports 0.
        return episodeHistoryDao.getLastReadTime(key) ?: 0L
    }


    private fun getEpisodeList(
        data: FindComicTitleResponse,
        ticket: FindComicTicketResponse,
        entity: List<ComicHistory2>,
        rev: Boolean,
    ): EpisodeViewData {
        val headerItems = mutableListOf<StickyHeaderItem>()
        var tempVName = ""
        // The list is copied before reversing so data.episodes keeps its order. The history index
        // computed below relies on that unreversed order.
        val episodes =  data.episodes.toMutableList().apply {
            if (rev) reverse()
        }
        for (value in episodes) {
            val headerItem = StickyHeaderItem().apply {
                // A sticky header starts wherever the volume image changes from the previous row.
                // The first row is a header unless its volumeImageUrl is empty, because tempVName
                // starts as "".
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
                            val date = Date(expiresAt.toLong())
                            // Locale.US fixes the digits and separators regardless of device
                            // locale, e.g. "3/7 09:05".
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
        val idList = entity.sortedWith(EpisodeIdComparator())
        var lastRead = 0
        var lastReadId = 0
        val historyStartIndex =
            if (entity.isNotEmpty()) {
                val historyItem =
                    data.episodes.firstOrNull { it.id == idList.first().episodeId }
                if (historyItem != null) {
                    // This index is into data.episodes in server order, not the possibly reversed
                    // header list.
                    lastRead = data.episodes.indexOf(historyItem)
                    lastReadId = historyItem.id
                    lastRead
                } else {
                    // When the history episode is no longer in the list, the start index is five
                    // from the end. For example, 12 episodes gives 7. With fewer than five
                    // episodes the value is negative.
                    data.episodes.size - 5
                }
            } else {
                0
            }
        // 23 hours in milliseconds is 82,800,000, which fits in an Int. It is the fallback
        // remaining time when the ticket has no expiry.
        val expires = 23 * 60 * 60 * 1000
        return EpisodeViewData(
            headerItems,
            data.title,
            data.comicType,
            ticket.expiresAt?.time?.minus(Date().time)?.toInt() ?: expires,
            historyStartIndex,
            lastReadId,
            entity
        )
    }

    /**
     * 履歴をもとに最後のエピソードを通知
     */
    private fun applyEpisodeData(
        data: FindComicTitleResponse,
        key: String,
        history: List<ComicHistory2>,
        time: Int
    ) {
        viewModelScope.launch {
            IntentHandler(this@ComicDetailViewModel, key, data,history,time)
        }
        val expires = 23 * 60 * 60 * 1000
        //残り時間
        val remainingTime = expires - time
        //最後に見たエピソード取得
        if (history.isNotEmpty()) {
            // The footer prefers the episode after the one recorded first in history. It then
            // falls back to that episode itself. If neither id is present, nothing is emitted.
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
            // With no history the footer points at the first episode, always as FREE, whatever its
            // actual reading type.
            lastEpisodeDataEmit(data.episodes[0],
                0,
                data.comicType,
                ComicEpisode.ReadingType.FREE,remainingTime)
        }
    }

    /**
     * UiStateを読み込み状態へ変換するフロー
     */
    private class StateMapFlow(val input: SharedFlow<UiState>): Flow<AdLoadState> {
        override suspend fun collect(collector: FlowCollector<AdLoadState>) {
            input.collect(StateMapCollector(collector))
        }
    }

    private class StateMapCollector(val userCollector: FlowCollector<AdLoadState>) :
        FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {

            // Error maps to ERROR, Ready and Idle map to IDLE, and every other state, currently
            // only Refresh, maps to LOADING.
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
