/*
 * Loads up to 20 favorite comics into favoriteComics at construction and re-emits them on a shared
 * flow. It tracks keys marked for deletion and emits that list on each change. Deletion runs in
 * deleteFavoriteItemsJob, whose result is posted to uiState as a ComicDeleteState.
 * onDeleteCompleted reloads the list.
 */
package sd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import com.galritec.data.firestore.FavoriteComic
import app.common.AdLoadState
import app.common.Logger
import event.ComicEventData
import app.sylevex.SyleVexMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import app.favorites.FavoriteRepository

class FavoriteComicsViewModel(
    internal val comicsApi: ComicsApi,
    private val favoriteRepository: FavoriteRepository,
    internal val favoriteComicRepository: FavoriteRepository,
    internal val logger: Logger,
) : ViewModel() {

    internal val _uiState = SingleLiveEvent<ComicDeleteState>()
    val uiState = _uiState

    private val _loadStatus: MutableLiveData<AdLoadState> = MutableLiveData(AdLoadState.LOADING)
    val loadStatus = _loadStatus

    private val _events = SingleLiveEvent<ComicEventData>()
    val events: SingleLiveEvent<ComicEventData> = _events

    private val _displayMode = MutableLiveData(SyleVexMode.DEFAULT)
    val displayMode = _displayMode

    /**
     * Each successful load replaces this list rather than changing it; a failed load keeps the
     * previous list and still emits it.
     */
    var favoriteComics: List<FavoriteComic> = ArrayList()
    /**
     * Replay is 0, so a list emitted while nothing is collecting is dropped.
     */
    internal val favoriteComicsChannel = MutableSharedFlow<List<FavoriteComic>>(
        extraBufferCapacity = 6,
    )
    val favoriteComicsChannelView = favoriteComicsChannel

    /**
     * The same mutable list is emitted on each change, so collectors see later additions and
     * removals through the object they already received.
     */
    internal val deleteKeys = ArrayList<String>()
    internal val deleteKeysChannel = MutableSharedFlow<List<String>>(
        extraBufferCapacity = 6,
    )
    val deleteKeysChannelView = deleteKeysChannel

    init {
        request()
    }

    /**
     * Loads up to 20 favorite comics from Firestore and publishes them.
     */
    fun request() {
        viewModelScope.launch(Dispatchers.IO) {
            val collectionRef = favoriteRepository.getFavoritesCollection()
            val query = collectionRef.limit(20)

            // The result arrives in a callback, so emitting the list is launched in a new
            // coroutine instead of suspending here.
            query.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    favoriteComics = task.result.toObjects(FavoriteComic::class.java)
                }
                _loadStatus.postValue(if (task.isSuccessful) AdLoadState.IDLE else AdLoadState.ERROR)
                viewModelScope.launch { loadFavoritesCoroutine(this@FavoriteComicsViewModel) }
            }
        }
    }

    fun setDeleteKey(key: String) {
        // Blank keys are not stored, but the current list is still emitted.
        if (key.isNotBlank()) {
            deleteKeys += key
        }
        viewModelScope.launch { deleteKeysChannel.emit(deleteKeys) }
    }

    fun removeDeleteKey(key: String) {
        deleteKeys.remove(key)
        viewModelScope.launch { removeDeleteKeyJob(this@FavoriteComicsViewModel) }
    }

    /** After a delete the list is loaded again. */
    fun onDeleteCompleted() {
        request()
    }

    fun deleteFavoriteItems(ids: List<String>) {
        viewModelScope.launch { deleteFavoriteItemsJob(this@FavoriteComicsViewModel, ids) }
    }

}
