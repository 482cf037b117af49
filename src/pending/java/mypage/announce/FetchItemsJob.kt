/*
 * Loads one page of announcements from the view model's repository, starting at the given cursor,
 * and converts each one to an AnnounceUiModel. It pushes that list to the view model's _uiModels
 * flow, then returns the same list with the next-page token for the pager.
 */
package mypage.announce

import com.galritec.ui.mypage.announce.MyPageAnnounceViewModel
import ui.pagination.PagedItemsFetcher

/**
 * `MyPageAnnounceViewModel` のリポジトリからお知らせの一覧を取得するクラスです。
 * @param viewModel お知らせを取得する`MyPageAnnounceViewModel`
 * @param cursor ページネーションのカーソル
 */
class FetchItemsJob(
    val viewModel: MyPageAnnounceViewModel,
    val cursor: String,
) {

    /**
     * お知らせの一覧と次のページを取得するためのカーソルを取得します。
     */
    suspend fun run(): PagedItemsFetcher.Item<AnnounceUiModel> {
        val response = viewModel.announceRepository.findAnnouncements(
            cursor = cursor,
        )
        val announces = response.items.map { announce ->
            AnnounceUiModel(announce = announce)
        }
        // viewModel 上の _uiModels にお知らせを送信します。
        viewModel._uiModels.emit(value = announces)
        return PagedItemsFetcher.Item(items = announces, nextToken = response.nextToken)
    }
}
