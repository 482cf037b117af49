/*
 * Groupie adapter listing read options: a section of rows chosen from the model's readType,
 * followed by itemAdapter, which starts empty and is filled later by ReadCheckStateCollector. Taps
 * go to the tapped item's own onClick.
 */
package app.reading.model

import android.content.Context
import com.galritec.ui.comic.common.ReadCheckDialogCallback
import android.view.View
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section

class ReadTypeListAdapter(
    context: Context,
    model: ReadableUiModel,
    val onItemClickListener: ReadCheckDialogCallback
) : GroupAdapter<GroupieViewHolder>() {
    /**
     * A separate section placed after the options, so its contents can be replaced without
     * touching the option rows.
     */
    val itemAdapter = Section()

    init {
        Section().apply {
            // A null coinCount is shown as 0.
            val coin = model.coinCount ?: 0
            when (model.readType) {
                ReadType.COIN, ReadType.TICKET, ReadType.TICKET_COIN -> add(
                    ReadTypeItem(
                        ReadTypeItemUiModel(model.readType, coin, context),
                        onItemClickListener
                    )
                )
                // SP_TICKET adds two rows, the special ticket and the ticket-or-coin option; any
                // other type, such as FREE or MOVIE, adds no row.
                ReadType.SP_TICKET -> addAll(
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
        }.also { update(listOf(it, itemAdapter)) }
        // A tapped row handles its own click (ReadTypeItem, WatchItem).
        setOnItemClickListener(OnItemClickListener { item, view -> (item as View.OnClickListener).onClick(view) })
    }
}
