package com.galritec.ui.comic.viewer

import com.galritec.R
import com.galritec.data.entity.ComicEpisodeDetail

class PageListBuilder(
    private val detail: ComicEpisodeDetail,
    private val viewModel: ZenteTixViewModel
): (List<ComicPageItem>) -> List<ComicPageItem> {

    /**
     * One comic page per page number, 1 through pageCount, then the extra pages. With a
     * pageCount of 0 only the extra pages remain, and a pageCount of 3 adds pages 1, 2 and 3.
     */
    override fun invoke(extraPage: List<ComicPageItem>) =
        (1..detail.pageCount)
            .map { index ->
                ComicPageItem.Comic(viewModel.resources.formatString(
                    R.string.comic_page_url,
                    viewModel.env.comicDataDomain,
                    detail.comicTitle.key,
                    detail.episodeNumber,
                    index
                ))
            }.plus(extraPage)
}
