/*
 * Loads the search screen's information when created and again on reload, and runs keyword
 * searches. Results are published through LiveData for the fragment's handlers. Each request first
 * emits Loading on searchStateFlow, then Success or Error, and loadState maps these to the load
 * state the screen shows. Failures go through handleError, which turns them into one-shot error
 * events unless they are coroutine cancellations. Keyword and comic selections are reported
 * through the same event stream.
 */
package com.galritec.ui.search

import app.analytics.ComicEventListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import data.api.ComicsApi
import com.galritec.R
import com.galritec.data.entity.ComicTitleSearchInformationResponse
import com.galritec.data.entity.SearchComicTitlesResponse
import com.galritec.data.entity.TagSearchComicTitlesResponse
import app.common.AdLoadState
import app.common.ResourceResolver
import app.common.RewardedAdSource
import app.common.toApiError
import event.ComicEventData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent

class SearchTopViewModel(
  private val resolver: ResourceResolver,
  internal val comicsApi: ComicsApi,
  private val eventTracker: ComicEventListener
) : ViewModel(), RewardedAdSource, LifecycleObserver {
  /**
   * Applied only on the information fetch paths (init and reload), which wait one second before
   * reporting a failure.
   */
  private val debounceMillis: Long = 1_000L

  /**
   * Empty at start; reload resets it to empty.
   */
  internal val queryState: MutableStateFlow<String> = MutableStateFlow("")
  val query: StateFlow<String> = queryState

  private val mutableComicTitleSearchInformation =
    MutableLiveData<ComicTitleSearchInformationResponse>()
  val comicTitleSearchInformation: LiveData<ComicTitleSearchInformationResponse> = mutableComicTitleSearchInformation

  internal val mutableTagSearchComicTitles =
    MutableLiveData<TagSearchComicTitlesResponse>()
  val tagSearchComicTitles: LiveData<TagSearchComicTitlesResponse> = mutableTagSearchComicTitles

  private val mutableSearchComicTitles = MutableLiveData<SearchComicTitlesResponse>()
  val searchComicTitles: LiveData<SearchComicTitlesResponse> =
    mutableSearchComicTitles

  private val mutableEvents = SingleLiveEvent<ComicEventData>()
  val events: SingleLiveEvent<ComicEventData> = mutableEvents

  internal var searchPending = false

  /** Set once the tag buttons and the grid spacing have been added to the view. */
  var isInitialized = false

  /**
   * With no replay, an event emitted while nothing collects is dropped, so loadState only reflects
   * events sent while it has an active observer.
   */
  internal val searchStateFlow = MutableSharedFlow<SearchEvent>()

  // Maps search events to the load state shown by the screen
  override val loadState: LiveData<AdLoadState> = searchStateFlow
    .map {
      // For example, Error(e) becomes ERROR, Success and Idle both become IDLE, and Loading
      // reaches the else branch and becomes LOADING.
      when (it) {
        is SearchEvent.Error -> AdLoadState.ERROR
        SearchEvent.Success, SearchEvent.Idle -> AdLoadState.IDLE
        else -> AdLoadState.LOADING
      }
    }.asLiveData()

  init {
    viewModelScope.launch {
      searchStateFlow.emit(SearchEvent.Loading)
      try {
        mutableComicTitleSearchInformation.value = comicsApi.findSearchInformation()
        searchStateFlow.emit(SearchEvent.Success)
      } catch (e: Throwable) {
        // The error event is posted before Error is emitted, so the message is set before the
        // state flips to ERROR.
        delay(debounceMillis)
        handleError(e)
        searchStateFlow.emit(SearchEvent.Error(e))
      }
    }
  }

  internal fun handleError(e: Throwable) {
    // A cancelled request, for example when viewModelScope ends, produces no error message.
    if (e is CancellationException) return

    // When the throwable maps to an API error its message is shown; otherwise the generic
    // connection error string is used.
    val apiError = e.toApiError()
    mutableEvents.value = if (apiError != null) {
      ComicEventData.Error(apiError.message)
    } else {
      ComicEventData.Error(resolver.getString(R.string.common_connection_error_message))
    }
  }

  /**
   * Repeats the init fetch after clearing the query, so the screen returns to its unsearched
   * state.
   */
  override fun reload() {
    queryState.value = ""
    viewModelScope.launch {
      searchStateFlow.emit(SearchEvent.Loading)
      try {
        mutableComicTitleSearchInformation.value = comicsApi.findSearchInformation()
        searchStateFlow.emit(SearchEvent.Success)
      } catch (e: Throwable) {
        delay(debounceMillis)
        handleError(e)
        searchStateFlow.emit(SearchEvent.Error(e))
      }
    }
  }

  /**
   * Unlike the fetch in init, there is no delay here, and Error is emitted before handleError
   * posts the message.
   */
  fun getSearchKeywordComicTitles(keyword: String) {
    viewModelScope.launch {
      searchStateFlow.emit(SearchEvent.Loading)
      try {
        mutableSearchComicTitles.value = comicsApi.searchComicTitles(
          keyword = keyword,
          nextToken = ""
        )
        searchStateFlow.emit(SearchEvent.Success)
      } catch (e: Throwable) {
        searchStateFlow.emit(SearchEvent.Error(e))
        handleError(e)
      }
    }
  }

  /**
   * Posts the same ComicKey event as openComic, with an empty second argument, so observers cannot
   * tell the two calls apart.
   */
  fun selectKeyword(key: String) {
    mutableEvents.value = ComicEventData.ComicKey(key, "")
  }


  /** Searches the titles with this tag (a tag button, or the Top screen's SearchTag event). */
  fun searchTag(tagName: String) {
    // The launch is tied to viewModelScope and is cancelled when the view model is cleared.
    viewModelScope.launch { searchTagComicTitles(tagName) }
  }

  fun openComic(key: String) {
    mutableEvents.value = ComicEventData.ComicKey(key, "")
  }

  /**
   * Events carried by searchStateFlow; Idle is treated the same as Success by loadState.
   */
  internal sealed class SearchEvent {
    object Loading : SearchEvent()
    object Success : SearchEvent()
    object Idle : SearchEvent()
    data class Error(val e: Throwable) : SearchEvent()
  }
}
