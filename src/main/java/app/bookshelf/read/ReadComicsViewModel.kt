/*
 * Keeps the reading-history list for the screen. An actor coroutine owns the loaded titles and the
 * chosen keys, and every change to them arrives as a SyleVexState event sent through dispatch.
 * Pages are read 21 rows at a time from ComicTitleDao's positional source on the io dispatcher,
 * mapped to ReadComicUiModel, appended, and the whole list is republished through comics. The
 * public methods change the mode first and then send the matching event, so the actor sees the new
 * mode. Refresh progress, load progress and navigation go out as one-shot SingleLiveEvent values.
 */
package app.bookshelf.read

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PositionalDataSource
import app.common.CoroutineDispatchers
import event.ComicEventData
import app.sylevex.SyleVexMode
import app.sylevex.SyleVexState
import app.sylevex.SyleVexState.SyleVexClosed
import app.sylevex.SyleVexState.SyleVexEmpty
import app.sylevex.SyleVexState.SyleVexError
import app.sylevex.SyleVexState.SyleVexIdle
import app.sylevex.SyleVexState.SyleVexKey
import app.sylevex.SyleVexState.SyleVexLoading
import app.sylevex.SyleVexState.SyleVexSuccess
import app.livedata.SingleLiveEvent
import app.reading.model.ComicUiModelFactory
import history.ComicTitle as ComicTitleEntity
import data.episode.ComicTitleDao
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.pagination.LoadState

class ReadComicsViewModel(
    val dispatchers: CoroutineDispatchers,
    val comicTitleDao: ComicTitleDao,
    val comicProcessor: ComicUiModelFactory,
) : ViewModel() {

    private val mutableComics = MutableLiveData<List<ReadComicUiModel>>()

    /** 閲覧済み作品 */
    val comics: LiveData<List<ReadComicUiModel>> = mutableComics

    private val mutableRefreshing = SingleLiveEvent<Boolean>()

    /** pull to refresh中かどうか。 */
    val refreshing: SingleLiveEvent<Boolean> = mutableRefreshing

    /** 作品の一覧で表示する作品がないかどうか */
    val isEmpty = comics.map { it.isEmpty() }

    private val mutableLoadState = SingleLiveEvent<LoadState>()

    /** ロード状態 */
    val loadState: SingleLiveEvent<LoadState> = mutableLoadState

    private val mutableNavigation = SingleLiveEvent<ComicEventData>()

    /**
     * 画面遷移のイベント。
     */
    val navigation: SingleLiveEvent<ComicEventData> = mutableNavigation

    private val mutableMode = MutableLiveData<SyleVexMode>(SyleVexMode.DEFAULT)

    val mode: LiveData<SyleVexMode> = mutableMode

    val isEditing: LiveData<Boolean> = mode.map { it === SyleVexMode.EDIT }

    /**
     * 閲覧済み作品の状態を管理するActor。
     */
    val events: SendChannel<SyleVexState> = viewModelScope.actor {
        // The only handle on the running load. A new load starts only when this is null or
        // finished, so a refresh sent during a page load is dropped, not queued.
        var job: Job? = null
        // Rows loaded so far, in DAO order. Its size is the offset where the next page starts.
        val currentComics = mutableListOf<ReadComicUiModel>()
        // Keys the user has chosen. SyleVexKey toggles each key, so a key tapped twice is removed
        // again.
        val pendingDeleteKeys = mutableListOf<String>()
        var isLastPageLoaded = false

        fun startRefresh(refresh: Boolean) {
            // Loads are also skipped while isEditing is true. toggleEditMode sets the mode to
            // DEFAULT before sending SyleVexError, which lets the refresh after hiding run.
            if ((job == null || !job!!.isActive) && isEditing.value != true) {
                when {
                    refresh -> {
                        currentComics.clear()
                        isLastPageLoaded = false
                        mutableRefreshing.value = true
                    }
                    // Once isLastPageLoaded is true, a non-refresh request returns before anything
                    // is launched.
                    isLastPageLoaded -> return
                    else -> {
                        mutableLoadState.value = LoadState.LOADING
                    }
                }
                // Launched as a child of the actor, so the event loop keeps taking events while
                // the read runs.
                job = this@actor.launch {
                    val currentSize = currentComics.size
                    val remainingComicTitles = withContext(dispatchers.io) {
                        // Turns the loadRange callback into a suspending result: the coroutine
                        // resumes when onResult delivers the rows.
                        suspendCoroutine<List<ComicTitleEntity>> { continuation ->
                            // 次のページがあるか判定するため1件多く読み込む
                            comicTitleDao.getPagedSource(true).loadRange(
                                PositionalDataSource.LoadRangeParams(currentSize, 21),
                                object : PositionalDataSource.LoadRangeCallback<ComicTitleEntity>() {
                                    override fun onResult(data: List<ComicTitleEntity>) {
                                        continuation.resume(data.toList())
                                    }
                                }
                            )
                        }
                    }
                    // Example: with currentSize 40, rows from offset 40 are asked for, 21 at most.
                    // If 21 come back, more exist, so the extra row is dropped and 20 are kept. If
                    // 13 come back, that is the end, and all 13 are appended.
                    val loadedComicTitles = if (remainingComicTitles.size > 20) {
                        // 表示する作品の数が20件を超える場合は、追加でロード可能であることを示す。
                        remainingComicTitles.dropLast(1)
                    } else {
                        // The last page is in; a refresh clears currentComics and resets this flag.
                        isLastPageLoaded = true
                        remainingComicTitles
                    }
                    val appendComics =
                        loadedComicTitles.map { comicTitle: ComicTitleEntity ->
                            ReadComicUiModel(
                                key = comicTitle.key,
                                title = comicTitle.title,
                                imageUrl = comicTitle.imageUrl,
                                author = comicTitle.author,
                                publisher = comicTitle.publisher,
                                likeCount = comicTitle.likeCount,
                                favoriteCount = comicTitle.favoriteCount,
                                comicType = comicTitle.comicType,
                                recoversAt = comicTitle.recoversAt,
                                recoversAtText = comicProcessor.formatId(comicTitle.recoversAt),
                                isChecked = false,
                                isEditing = false
                            )
                        }
                    currentComics += appendComics
                    mutableComics.value = currentComics
                    // Both flags are reset after every finished load, whether a refresh or a
                    // next-page request started it.
                    mutableRefreshing.value = false
                    mutableLoadState.value = LoadState.IDLE
                }
            }
        }

        // Events are handled one at a time in arrival order, so the list and the chosen keys
        // change only in this loop and in the loads it launches.
        for (event in this.channel) {
            when (event) {
                is SyleVexKey -> {
                    if (pendingDeleteKeys.contains(event.key)) {
                        pendingDeleteKeys -= event.key
                    } else {
                        pendingDeleteKeys += event.key
                    }
                    // Unchosen rows show isChecked false because currentComics is always built
                    // with isChecked false and is never altered. Only the published copies carry
                    // the check marks.
                    mutableComics.value = currentComics.map {
                        if (pendingDeleteKeys.contains(it.key)) {
                            it.copy(isChecked = true, isEditing = true)
                        } else {
                            it.copy(isEditing = true)
                        }
                    }
                }
                SyleVexError -> {
                    // With nothing chosen, leaving edit mode only republishes the rows with fresh
                    // recoversAtText and the edit state turned off.
                    if (pendingDeleteKeys.isNotEmpty()) {
                        // 選択した作品を閲覧済みから外して一覧を再取得する
                        comicTitleDao.updateVisibility(pendingDeleteKeys, visibleInHistory = false)
                        // pendingDeleteKeys is not cleared here. It is cleared only when
                        // SyleVexIdle arrives.
                        startRefresh(refresh = true)
                    } else {
                        mutableComics.value = currentComics.map {
                            it.copy(
                                recoversAtText = comicProcessor.formatId(it.recoversAt),
                                isEditing = false
                            )
                        }
                    }
                }
                SyleVexEmpty -> {
                    // A full reload from offset 0. It is dropped if a load is already running.
                    startRefresh(refresh = true)
                }
                SyleVexSuccess -> {
                    // SyleVexSuccess appends the next page, and does nothing once isLastPageLoaded
                    // is set.
                    startRefresh(refresh = false)
                }
                SyleVexClosed -> {
                    // Republishes the rows with newly formatted recoversAtText. isEditing comes
                    // from currentComics, where it is false.
                    mutableComics.value = currentComics.map {
                        it.copy(recoversAtText = comicProcessor.formatId(it.recoversAt))
                    }
                }
                SyleVexIdle -> {
                    // Entering edit mode starts with no title chosen and shows every row in its
                    // edit state.
                    pendingDeleteKeys.clear()
                    mutableComics.value = currentComics.map {
                        it.copy(isEditing = true)
                    }
                }
                SyleVexLoading -> {
                    // Leaving edit mode without hiding anything puts the rows back to normal
                    // display.
                    mutableComics.value = currentComics.map { it.copy(isEditing = false) }
                }
            }
        }
    }

    /** Hands one event to the actor. */
    fun dispatch(state: SyleVexState) {
        // trySend never suspends, and its result is ignored, so an event the channel cannot accept
        // at once is lost.
        events.trySend(state)
    }

    /**
     * The menu's edit/delete: entering edit mode clears the selection; leaving it hides the chosen
     * titles (SyleVexError).
     */
    fun toggleEditMode() {
        // The mode is written before the event is sent, so when the actor handles it, the mode is
        // already DEFAULT or EDIT.
        if (mode.value == SyleVexMode.EDIT) {
            mutableMode.value = SyleVexMode.DEFAULT
            dispatch(SyleVexError)
        } else {
            mutableMode.value = SyleVexMode.EDIT
            dispatch(SyleVexIdle)
        }
    }

    /** Leaves edit mode without hiding anything (back, pause). */
    fun exitEditMode() {
        // Does nothing outside edit mode, so no SyleVexLoading event is sent then.
        if (mode.value == SyleVexMode.EDIT) {
            mutableMode.value = SyleVexMode.DEFAULT
            dispatch(SyleVexLoading)
        }
    }

    /** A tap in edit mode chooses or unchooses the title. */
    fun onItemClick(key: String) {
        dispatch(SyleVexKey(key))
    }

    /** A tap outside edit mode opens the title. */
    fun getRecommendation(key: String) {
        // Sends a one-shot navigation event carrying the tapped key. The observer of navigation
        // performs the screen change.
        mutableNavigation.value = ComicEventData.ComicKey(key, "")
    }
}
