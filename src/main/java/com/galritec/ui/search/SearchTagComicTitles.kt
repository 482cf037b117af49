/*
 * Runs a tag search for comic titles: it stores the query, emits Loading, then Success or Error on
 * the search flow, and passes any failure to handleError.
 */
package com.galritec.ui.search

suspend fun SearchTopViewModel.searchTagComicTitles(query: String): Unit {
    this.queryState.value = query
    this.searchStateFlow.emit(SearchTopViewModel.SearchEvent.Loading)
    try {
        // A blank query skips the request, leaving the old titles, yet still ends in Success.
        if (query.isNotBlank()) {
            this.mutableTagSearchComicTitles.value = this.comicsApi.searchComicTitlesByTag(query)
        }
        this.searchStateFlow.emit(SearchTopViewModel.SearchEvent.Success)
    } catch (e: Throwable) {
        this.searchStateFlow.emit(SearchTopViewModel.SearchEvent.Error(e))
        handleError(e)
    }
}
