/*
 * Turns a tap on one episode row into a start request to the view model. The request is built from
 * the list snapshot and the position captured when the row was bound.
 */
package app.episode

import android.view.View
import app.reading.model.ReadType
import app.viewdata.EpisodeViewData
import com.galritec.data.entity.ComicEpisode
import java.util.Date
import ref.MutableHolder

class EpisodeClickListener(val adapter: EpisodeListAdapter, val state: EpisodeViewData, val position: Int, val readType: MutableHolder<ReadType>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The new entity gets the current time and a zero. The read type is read from the holder
        // at click time, and `!!` throws if it is null.
        adapter.viewModel.checkStartEpisode(
            ComicEpisode(
                state.items[position].itemId,
                state.items[position].volumeNumber,
                state.items[position].volumeImageUrl,
                state.items[position].episodeNumber,
                state.items[position].episodeTitle,
                state.items[position].shortTitle,
                state.items[position].readingType,
                Date(),
                0,
                state.items[position].coinCount
            ), state.comicType, readType.value!!
        )
    }
}
