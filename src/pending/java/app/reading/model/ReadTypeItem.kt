package app.reading.model

import android.view.View
import com.galritec.R
import com.galritec.ui.comic.common.ReadCheckDialogCallback
import databinding.ListItemReadTypeBinding

/**
 * The ui model hash is passed to the base constructor, so equal models give equal values.
 */
class ReadTypeItem(
    val uiModel: ReadTypeItemUiModel,
    private val listener: ReadCheckDialogCallback
) : mh.a_2<ListItemReadTypeBinding>(uiModel.hashCode()), View.OnClickListener {

    override fun m(viewBinding: ListItemReadTypeBinding) {
        viewBinding.setUiModel(uiModel)
        viewBinding.t()
    }

    override fun i(other: lh.g_2): Boolean {
        return (other as? ReadTypeItem)?.uiModel == uiModel
    }

    override fun n(view: View): ListItemReadTypeBinding {
        return ListItemReadTypeBinding.bind(view)
    }

    override fun g(): Int {
        return R.layout.list_item_read_type
    }

    /**
     * Forwards the chosen read type to the dialog callback.
     */
    override fun onClick(v: View) {
        listener.onReadTypeClick(uiModel.readType)
    }
}
