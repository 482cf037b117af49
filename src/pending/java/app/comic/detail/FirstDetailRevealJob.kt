/*
 * Sets userIdState true, then after 2.5 seconds sets helpState true.
 */
package app.comic.detail

import kotlinx.coroutines.delay

class FirstDetailRevealJob(private val viewModel: ComicDetailViewModel) {
  suspend fun reveal() = with(viewModel) {
    userIdState.value = true
    delay(2500)
    helpState.value = true
  }
}
