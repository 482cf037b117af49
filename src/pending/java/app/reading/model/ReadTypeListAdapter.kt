package app.reading.model

import android.content.Context
import com.galritec.ui.comic.common.ReadCheckDialogCallback
import lh.c_2
import lh.f_2
import lh.k_2

/**
 * Two sections: the read-type options built here, then itemAdapter, which starts empty.
 */
class ReadTypeListAdapter(
    context: Context,
    model: ReadableUiModel,
    val onItemClickListener: ReadCheckDialogCallback
) : c_2<f_2>() {
    val itemAdapter = k_2()

    init {
        k_2().apply {
            // A missing coin count is shown as 0.
            val coin = model.coinCount ?: 0
            when (model.readType) {
                ReadType.COIN, ReadType.TICKET, ReadType.TICKET_COIN -> add(
                    ReadTypeItem(
                        ReadTypeItemUiModel(model.readType, coin, context),
                        onItemClickListener
                    )
                )
                // Special tickets offer two choices: the special ticket, or ticket and coin.
                ReadType.SP_TICKET -> l(
                    listOf(
                        ReadTypeItem(
                            ReadTypeItemUiModel(ReadType.SP_TICKET, coin, context),
                            onItemClickListener
                        ),
                        ReadTypeItem(
                            ReadTypeItemUiModel(ReadType.TICKET_COIN, coin, context),
                            onItemClickListener
                        )
                    )
                )
                else -> {
                    // do nothing
                }
            }
        }.also { o(listOf(it, itemAdapter)) }
        e_3 = c9.b_2(0)
    }
}
