/*
 * Builds a one-based page title, so pageIndex 0 with pageCount 12 passes 1 and 12.
 */
package com.galritec.ui.comic.viewer

import com.galritec.R

class PageTitleFormatter(
        private val viewModel: ZenteTixViewModel,
        private val pageIndex: Int
): (Int) -> String {
    override fun invoke(pageCount: Int) =
            viewModel.resources.getString(R.string.comic_page, pageIndex + 1, pageCount)
}
