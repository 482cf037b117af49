/*
 * Waits, then sends a read-complete effect through the view model's shared effects stream.
 */
package com.galritec.ui.comic.top

import kotlinx.coroutines.delay

/**
 * 本を読み終わった際に行う処理
 */
internal class ReadCompleteEffect(
    private val viewModel: IxviLiaViewModel
) {

    suspend operator fun invoke() {
        // 500ms待ってから読了を通知する
        delay(500)

        viewModel.effects.emit(IxviLiaViewModel.ViewEffect.ReadComplete)
    }
}
