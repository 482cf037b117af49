package app.comic.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ComicDetailViewModel.SortVisibilitySuspend(isVisible: Boolean) {
    // Emit suspends the caller until the value is accepted.
    _coinInput.emit(isVisible)

    // Launched separately, so this returns before SortVisibilityCoroutine finishes.
    viewModelScope.launch {
        SortVisibilityCoroutine(isVisible)
    }
}
