/*
 * Builds the icon drawable resource and label text shown for a read type, formatting the coin
 * count in only for coin-based types.
 */
package app.reading.model

import android.content.Context
import com.galritec.R

data class ReadTypeItemUiModel(
    val readType: ReadType,
    val labelRes: Int,
    val text: String,
) {
    /**
     * Both when expressions must stay exhaustive, so each new ReadType needs a branch in each;
     * FREE, REREAD and MOVIE yield resource 0 and an empty string.
     */
    constructor(readType: ReadType, coinCount: Int, context: Context) : this(
        readType = readType,
        labelRes = when (readType) {
            ReadType.TICKET -> R.drawable.ic_status_ticket
            ReadType.COIN, ReadType.TICKET_COIN -> R.drawable.ic_coin
            ReadType.FREE, ReadType.REREAD, ReadType.MOVIE -> 0
            ReadType.SP_TICKET -> R.drawable.ic_status_sp_ticket
        },
        text = when (readType) {
            ReadType.TICKET -> context.getString(R.string.read_ticket)
            // With coinCount 5, COIN and TICKET_COIN both format read_coin with 5.
            ReadType.COIN, ReadType.TICKET_COIN -> context.getString(R.string.read_coin, coinCount)
            ReadType.FREE, ReadType.REREAD, ReadType.MOVIE -> ""
            ReadType.SP_TICKET -> context.getString(R.string.read_sp_ticket)
        }
    )
}
