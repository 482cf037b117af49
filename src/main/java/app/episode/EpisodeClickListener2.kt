/*
 * Forwards a click on an episode row to the view model's checkStartEpisode. The read type is taken
 * from the shared holder only when the click happens, and it must be non-null by then.
 */
package app.episode

import android.view.View
import com.galritec.data.entity.ComicEpisode
import app.comic.detail.ComicDetailViewModel
import app.reading.model.ReadType
import ref.MutableHolder

class EpisodeClickListener2(
    private val viewModel: ComicDetailViewModel,
    private val comicEpisode: ComicEpisode,
    private val comicType: String,
    private val readType: MutableHolder<ReadType>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.checkStartEpisode(comicEpisode, comicType, readType.value!!)
    }
}
