package app.reading.model

import android.view.View
import com.galritec.R
import databinding.ListItemComicWithTagsBinding

/**
 * List item for a comic with tags. Content equality compares the whole ui model; identity compares
 * only comicKey.
 */
class ComicWithTagsItem(val uiModel: ComicWithTagsUiModel) :
    mh.a_2<ListItemComicWithTagsBinding>() {

    val comicKey: String
        get() = uiModel.comicKey

    override fun m(viewBinding: ListItemComicWithTagsBinding) {
        viewBinding.setUiModel(uiModel)
        // Runs pending bindings now so the row is filled before it is shown.
        viewBinding.t()
    }

    override fun i(other: lh.g_2): Boolean {
        return (other as? ComicWithTagsItem)?.uiModel == uiModel
    }

    /**
     * Same comic key means the same row, even if other fields changed.
     */
    override fun k(other: lh.g_2): Boolean {
        return (other as? ComicWithTagsItem)?.comicKey == comicKey
    }

    override fun n(view: View): ListItemComicWithTagsBinding {
        return ListItemComicWithTagsBinding.bind(view)
    }

    override fun g(): Int {
        return R.layout.list_item_comic_with_tags
    }
}
