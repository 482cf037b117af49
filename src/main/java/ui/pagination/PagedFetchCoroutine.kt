package ui.pagination

import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.launch
import ui.pagination.PagedItemsFetcher.Result

// Consumes load requests and starts a page load whenever none is running
class PagedFetchCoroutine(
    val fetcher: PagedItemsFetcher<Any, Any, Any>,
    val fetchLogic: suspend (Any, String?) -> PagedItemsFetcher.Item<Any, Any>,
) {
    /**
     * Null until the first page load is launched; a finished or cancelled job lets the next
     * request start a new load.
     */
    private var fetchJob: Job? = null
    private lateinit var scope: CoroutineScope

    /**
     * Shared with PageLoadCoroutine, which moves it to the next token or END after each successful
     * page.
     */
    private var stateRef: PageCursor = PageCursor.StartCursor.START
    private var resultRef: PagedItemsFetcher.Result<Any, Any> = PagedItemsFetcher.Result()

    private var channelIterator: ChannelIterator<Pair<Any, Boolean>>? = null

    /**
     * Runs until requestChannel is closed; each request is a pair of load parameter and "start
     * over" flag.
     */
    suspend fun run(scope1: CoroutineScope) {
        scope = scope1
        channelIterator =  fetcher.requestChannel.iterator()

        while (channelIterator?.hasNext() == true) {
            val request = channelIterator!!.next()
            val param = request.first
            val isNew = request.second
            // A new request resets to the first page and cancels any running load, so the next
            // load begins with an empty list.
            if (isNew) {
                stateRef = PageCursor.StartCursor.START
                fetchJob?.cancel()
            }

            // Requests arriving while a load is active are dropped rather than queued.
            if (fetchJob == null || fetchJob?.isActive != true) {
                // Once END is reached, only a request with isNew set can trigger another load.
                if (stateRef != PageCursor.EndCursor.END) {
                    fetchJob = scope.launch {
                        PageLoadCoroutine().run(param)
                    }
                }
            }

        }

    }

    // Fetches single page and updates the shared state of the outer loop
    internal inner class PageLoadCoroutine {

        suspend fun run(params: Any) {
            try {
                // START means this load replaces the list; any other cursor means it appends a
                // page.
                val isStart = stateRef == PageCursor.StartCursor.START

                // send load in progress message
                resultRef = Result(
                    items = if (isStart) emptyList() else resultRef.items,
                    extra = if (isStart) null else resultRef.extra,
                    isInitialLoad = isStart,
                    isLoadingMore = !isStart
                )
                // tryEmit never suspends; the flow keeps the latest value, so it always takes it.
                fetcher.resultFlow.tryEmit(resultRef)

                // The token is null for the first page and comes from the previous response
                // otherwise.
                val response = fetchLogic(params, stateRef.token)
                resultRef = Result(
                    // combine new items with old items
                    items = response.items + resultRef.items,
                    extra = response.extra ?: resultRef.extra,
                    isInitialLoad = false,
                    isLoadingMore = false
                )
                fetcher.resultFlow.tryEmit(resultRef)
                // A null nextToken marks the last page, which blocks further loads until a reset.
                stateRef = if (response.nextToken == null) PageCursor.EndCursor.END else PageCursor.NextCursor(
                    response.nextToken
                )
            } catch (e: Throwable) {
                // Cancellation from a reset is not reported as an error; the earlier items and
                // extra are kept on other failures.
                if (e !is CancellationException) {
                    // send error
                    resultRef = Result(
                        items = resultRef.items,
                        extra = resultRef.extra,
                        e = e,
                        isInitialLoad = false,
                        isLoadingMore = false
                    )
                    fetcher.resultFlow.tryEmit(resultRef)
                }
            }
        }
    }
}
