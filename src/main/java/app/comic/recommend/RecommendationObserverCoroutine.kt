/*
 * Runs as a suspend block: it asks for six recommended titles and, on success, builds a
 * three-column grid adapter of cover-and-name items whose taps post a ComicKey to the reader's
 * LiveData. A failed request is logged and leaves the list untouched.
 */
package app.comic.recommend

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.data.entity.ComicTitle
import com.galritec.ui.comic.viewer.pages.recommend.ZenteTixRecommendationPageFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import event.ComicEventData
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the reader's recommendations page with the titles the API recommends for the comic being
 * read; a tap sends the title's key to the reader, which opens it on the Top screen.
 */
class RecommendationObserverCoroutine(
    private val fragment: ZenteTixRecommendationPageFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // Any exception from the call is caught and logged as a warning; that failure, or a null
        // popularTitles, ends the method before the list is touched.
        val titles = runCatching {
            viewModel.comicsApi.findRecommendation(viewModel.comicId, null, SIZE).popularTitles
        }.onFailure { viewModel.logger.logWarning("[Recommendation] $it") }.getOrNull() ?: return
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.update(titles.map { RecommendItem(it) })
        // Every item in this adapter is a RecommendItem, so the cast holds; the second ComicKey
        // argument is always empty.
        adapter.setOnItemClickListener { item, _ ->
            viewModel.episodeDetailLive.value = ComicEventData.ComicKey((item as RecommendItem).title.key, "")
        }
        // Throws IllegalArgumentException if the fragment's view binding is already gone.
        val list = requireNotNull(fragment.viewBinding).recommendList
        // With six titles and three columns, the grid shows two rows.
        list.layoutManager = GridLayoutManager(list.context, COLUMNS)
        list.adapter = adapter
    }

    /** One recommended title: its cover and name. */
    class RecommendItem(val title: ComicTitle) : Item<GroupieViewHolder>() {
        override fun getLayout() = R.layout.list_item_viewer_recommend_comic_image

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val image = viewHolder.itemView.findViewById<ImageView>(R.id.comic_image)
            Glide.with(image).load(title.imageUrl).into(image)
            viewHolder.itemView.findViewById<TextView>(R.id.comic_title).text = title.title
        }
    }

    private companion object {
        const val SIZE = 6
        const val COLUMNS = 3
    }
}
