/*
 * Pairs a request channel with a replaying result flow: callers send (param, isNew) pairs and
 * collect Result snapshots, while init starts a PagedFetchCoroutine in the given scope that serves
 * them with fetchLogic.
 */
package ui.pagination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PagedItemsFetcher<P, R1, R2>(
    coroutineScope: CoroutineScope,
    fetchLogic: suspend (P, String?) -> PagedItemsFetcher.Item<R1, R2>
) {
    /**
     * Rendezvous channel: send suspends until the loop takes the pair, and once the loop job ends
     * the channel is closed and sends fail.
     */
    val requestChannel = Channel<Pair<P, Boolean>>()
    // Keeps the latest result, so tryEmit always succeeds and a new collector gets it at once.
    val resultFlow = MutableSharedFlow<Result<R1, R2>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    data class Item<T1, T2>(val items: List<T1>, val nextToken: String?, val extra:T2? = null)
    data class Result<T1, T2>(val items: List<T1> = emptyList(),
                  val extra: T2? = null,
                  val e: Throwable? = null,
                  val isInitialLoad: Boolean = false,
                  val isLoadingMore: Boolean = false,
                 )

    /**
     * The completion handler closes requestChannel however the loop ends, including scope
     * cancellation.
     */
    init {
        coroutineScope.launch {
            PagedFetchCoroutine(this@PagedItemsFetcher as PagedItemsFetcher<Any, Any, Any>, fetchLogic as suspend (Any, String?) -> Item<Any, Any>).run(this)
        }.invokeOnCompletion(FetchCancelHandler(this as PagedItemsFetcher<Any, Any, Any>))
    }

}
