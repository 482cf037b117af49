/*
 * Shows the view model's announcement lists in the fragment's list. run restarts collection each
 * time the lifecycle reaches STARTED and cancels it when the lifecycle drops below that state, so
 * nothing is submitted while the fragment is stopped. Each non-empty list that is emitted becomes
 * a set of AnnounceListItem rows passed to the adapter.
 */
package mypage.announce

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.mypage.announce.MyPageAnnounceFragment
import kotlinx.coroutines.flow.FlowCollector

// MyPageAnnounceFragment のライフサイクルが`STARTED`の間、`MyPageAnnounceViewModel` から送られるお知らせのデータを監視するクラスです。
// 監視は`repeatOnLifecycle`メソッドで囲まれており、ライフサイクルが`STARTED`を維持している間のみ動作します。
class ObserveAnnouncesJob(
    val fragment: MyPageAnnounceFragment,
) {

    suspend fun run() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so run does not return
        // while the fragment is alive.
        fragment.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            CollectAnnouncesJob(fragment = fragment).run()
        }
    }

    /**
     * `MyPageAnnounceViewModel` から送られるお知らせのデータを UI に反映するクラスです。
     */
    class CollectAnnouncesJob(
        val fragment: MyPageAnnounceFragment,
    ) {

        suspend fun run() {
            val viewModel = fragment.viewModel.value
            viewModel.uiModels.collect(collector = AnnouncesCollector(fragment = fragment))
        }

        // 受け取ったお知らせが空でない場合のみ一覧を更新します。
        class AnnouncesCollector(
            val fragment: MyPageAnnounceFragment,
        ) : FlowCollector<List<AnnounceUiModel>> {

            override suspend fun emit(value: List<AnnounceUiModel>) {
                if (value.isNotEmpty()) {
                    fragment.listAdapter().submitItems(value.map { uiModel -> AnnounceListItem(uiModel = uiModel) })
                }
            }
        }
    }
}
