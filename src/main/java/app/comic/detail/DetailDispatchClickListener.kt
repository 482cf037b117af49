package app.comic.detail

import android.view.View
import app.viewdata.FooterData
import app.viewdata.InformationData
import app.viewdata.TitleViewData
import com.galritec.data.entity.RecommendedComicTitle
import com.galritec.ui.comic.detail.ComicDetailFragment

/**
 * The comic detail's branches of the shared [DispatchClickListener] (kinds 0 to 3), split out for
 * this screen: kind picks the branch, and target and payload must have that branch's types.
 */
class DetailDispatchClickListener(private val kind: Int, private val target: Any, private val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // ComicDetailFragment <- TitleViewData (title information)
            0 -> {
                val f = target as ComicDetailFragment
                val payload2 = payload as TitleViewData
                val vm = f.viewModel
                val src = payload2.titleResponse
                val info = InformationData(src.key, src.title, src.author, src.description, src.imageUrl, src.tags, src.publisher)
                vm.handleInformation(info)
            }
            // ComicDetailFragment <- FooterData (episode button)
            1 -> {
                val f = target as ComicDetailFragment
                val payload2 = payload as FooterData
                f.viewModel.checkStartEpisode(payload2.episode, payload2.comicType, payload2.readType)
            }
            // ComicDetailViewModel <- String (tag name)
            2 -> {
                val vm = target as ComicDetailViewModel
                val tag = payload as String
                vm.openTag(tag)
            }
            // ComicDetailViewModel <- RecommendedComicTitle
            else -> {
                val vm = target as ComicDetailViewModel
                val recommend = payload as RecommendedComicTitle
                vm.openComic(recommend.key)
            }
        }
    }
}
