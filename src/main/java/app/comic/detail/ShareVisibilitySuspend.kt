package app.comic.detail

import kotlinx.coroutines.CoroutineScope

/** The share button's job: asks the screen for the share sheet (or withdraws the request). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ShareVisibilitySuspend(
    viewModel: ComicDetailViewModel,
    visible: Boolean,
    extra: Any?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.setShare(visible)
}
