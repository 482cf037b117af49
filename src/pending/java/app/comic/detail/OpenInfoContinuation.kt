/*
 * Launches in the view model scope to set sending to true and store the given information as the
 * filter state.
 */
package app.comic.detail

import androidx.lifecycle.viewModelScope
import app.viewdata.InformationData
import kotlinx.coroutines.launch

fun ComicDetailViewModel.openInfo(items: InformationData) {
    viewModelScope.launch {
        sendingState.value = true
        filterState.value = items
    }
}
