/*
 * Runs as a suspend block: invoke collects the reader's footer visibility and writes its inverse
 * to the end page binding, so a visible footer sets footerExpanded to false.
 */
package lastpage

import androidx.lifecycle.asFlow
import com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment
import databinding.viewer.ZenteTixLastPageFragmentBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the end page's footer state in step with the reader's footer: while the reader shows its
 * footer (seek bar, page buttons) the end page's buttons are laid out for it.
 */
class LastPageCollector(
    private val binding: ZenteTixLastPageFragmentBinding,
    private val fragment: ZenteTixLastPageFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The collect call does not return on its own, so this keeps running until the calling
        // coroutine is cancelled.
        fragment.viewModel.footerVisible.asFlow().collect { visible ->
            binding.setFooterExpanded(!visible)
        }
    }
}
