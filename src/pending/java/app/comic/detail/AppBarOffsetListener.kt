/*
 * Swaps the comic detail toolbar title between the view model's title and a blank as the app bar
 * scrolls.
 */
package app.comic.detail

import app.databinding.ComicDetailBinding
import com.google.android.material.appbar.AppBarLayout
import com.galritec.ui.comic.detail.ComicDetailFragment
import kotlin.math.abs

/**
 * アプリバーが完全に折りたたまれたときだけツールバーにタイトルを表示する。
 */
class AppBarOffsetListener(
    val binding: ComicDetailBinding,
    val fragment: ComicDetailFragment
) : AppBarLayout.f_2 {
    override fun a(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // A null app bar leaves the title unchanged.
        appBarLayout?.run {
            // Offset runs from 0 when expanded to minus the range when collapsed; with range 300,
            // offset -300 shows the title while -299 sets a single space.
            binding.toolbar.title = if (abs(verticalOffset) == totalScrollRange)
                fragment.viewModel.title.value
            else
                " "
        }
    }
}
