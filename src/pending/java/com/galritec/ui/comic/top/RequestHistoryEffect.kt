/*
 * Loads history from the view model's repository and emits it, turning any thrown error into a
 * report plus an Error view effect.
 */
package com.galritec.ui.comic.top

/**
 * 閲覧履歴取得リクエスト時に行う処理
 */
internal class RequestHistoryEffect(
    private val viewModel: IxviLiaViewModel
) {

    suspend operator fun invoke() {
        try {
            viewModel.history.emit(viewModel.repository.loadHistory(true))
        } catch (t: Throwable) {
            viewModel.errorReporter.report(t)
            viewModel.effects.emit(IxviLiaViewModel.ViewEffect.Error(t))
        }
    }
}
