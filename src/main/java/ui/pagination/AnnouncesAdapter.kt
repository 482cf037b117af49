package ui.pagination

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

/**
 * 페이징 어댑터.
 *
 * 구조: contentSection(목록 항목) + statusSection(Loading/Error/empty)
 *
 * ## Error Item 정책
 * ErrorItem 클릭 시 [onRetry] 콜백을 호출한다.
 */
class AnnouncesAdapter(
    /** ErrorItem 클릭(재시도) 시 호출됩니다. 생성 시 한 번만 지정합니다. */
    val onRetry: (() -> Unit)? = null,
) : GroupAdapter<GroupieViewHolder>() {

    // ── 섹션 (내부 수정은 Adapter가 직접 관리) ───────────────────────────
    private val contentSection = Section()
    /**
     * Registered after contentSection, so status rows always render below the list items.
     */
    private val statusSection = Section()

    // ── 상태 아이템 (고정 인스턴스 재사용) ─────────────────────────────────
    private val loadingItems = listOf(LoadingItem())
    private val errorItems = listOf(ErrorItem())

    var state: LoadState = LoadState.IDLE
        set(value) {
            // Setting the same state again still replaces the status rows.
            field = value
            when (value) {
                LoadState.IDLE -> statusSection.update(emptyList())
                LoadState.LOADING -> statusSection.update(loadingItems)
                LoadState.ERROR -> statusSection.update(errorItems)
            }
        }

    init {
        addAll(listOf(contentSection, statusSection))
        // Replaces any earlier listener; with a null delegate, only ErrorItem clicks have an
        // effect.
        setOnItemClickListener(RetryClickListener(this, null))
    }

    override fun update(newGroups: Collection<out Group>) {
        // Only the content rows are replaced; the status rows stay as they are.
        contentSection.update(newGroups)
    }
}
