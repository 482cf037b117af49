package ui.pagination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.toApiError
import app.descriptors.ConstantNames.errorCodeLowercase

abstract class ListViewModel<P : Any, R1, R2 : Any> : ViewModel() {

    protected abstract suspend fun fetchItems(params: P, nextToken: String?): PagedItemsFetcher.Item<R1, R2>

    private val pager = PagedItemsFetcher<P, R1, R2>(viewModelScope, ::fetchItems)

    val result = liveData {
        // Every state the pager publishes, the latest first (the flow replays it).
        pager.resultFlow.collect { emit(it) }
    }
    val items = result.map { it.items }.distinctUntilChanged()
    val extraSource = result.map { it.extra }.distinctUntilChanged()
    val pageInfo = result.map { it.isInitialLoad }.distinctUntilChanged()

    /** 오류 발생 + 데이터 없음 */
    val emptyState = result.map { isAuthError(it.e) && it.items.isEmpty() }.distinctUntilChanged()

    /**
     * 추가 페이지 로드 상태.
     * - LOADING: LoadingItem 표시
     * - ERROR:   ErrorItem 표시
     * - IDLE:    별도 항목 없음
     */
    val loadState = result.map {
        when {
            // Loading more takes priority over any error.
            it.isLoadingMore -> LoadState.LOADING
            // Error rows appear only over existing items; with no items this stays IDLE and
            // emptyState covers it.
            isAuthError(it.e) -> if (it.items.isNotEmpty()) LoadState.ERROR else LoadState.IDLE
            else -> LoadState.IDLE
        }
    }.distinctUntilChanged()

    private val errorMessageSource = MutableLiveData<String?>()
    val errorMessage = errorMessageSource.distinctUntilChanged()

    /** 해당 오류 코드면 메시지만 게시하고 false, 그 밖의 오류가 있으면 true를 반환한다. */
    private fun isAuthError(e: Throwable?): Boolean {
        // Side effect: the code errorCodeLowercase(7) posts its message on every mapping, and
        // errorMessage drops the repeats.
        val apiErr = e?.toApiError()
        return if (apiErr?.code == errorCodeLowercase(7)) {
            errorMessageSource.value = apiErr.message
            false
        } else e != null
    }

    fun requestLoad(param: P) {
        // trySend never suspends; if the channel cannot take the pair, the request is dropped.
        pager.requestChannel.trySend(param to true)
    }

    fun cancelLoad(param: P) {
        // Same channel as requestLoad; the false flag asks for the next page.
        pager.requestChannel.trySend(param to false)
    }
}
