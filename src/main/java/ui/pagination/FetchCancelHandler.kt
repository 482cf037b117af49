package ui.pagination

// Closes the request channel once the fetch coroutine completes
class FetchCancelHandler(val fetcher: PagedItemsFetcher<Any, Any, Any>): (Throwable?) -> Unit {
    /**
     * After closing, further sends on requestChannel throw instead of waiting forever.
     */
    override fun invoke(p1: Throwable?) {
        fetcher.requestChannel.close()
    }
}
