package app.reading.model

import android.content.Context
import com.galritec.R

data class ReadTypeItemUiModel(
    val readType: ReadType,
    val labelRes: Int,
    val text: String,
) {
    /**
     * Builds the icon and label for a read type; coinCount is used only for Coin and LimitedCoin,
     * where it fills the read_coin format argument.
     */
    constructor(readType: ReadType, coinCount: Int, context: Context) : this(
        readType = readType,
        labelRes = when (readType) {
            ReadType.Ticket -> R.drawable.ic_status_ticket
            ReadType.Coin, ReadType.LimitedCoin -> R.drawable.ic_coin
            // Point, LimitedPoint and Share get no icon: 0 is passed as labelRes, and the text is
            // empty.
            ReadType.Point, ReadType.LimitedPoint, ReadType.Share -> 0
            ReadType.SinglePassTicket -> R.drawable.ic_status_sp_ticket
        },
        text = when (readType) {
            ReadType.Ticket -> context.getString(R.string.read_ticket)
            ReadType.Coin, ReadType.LimitedCoin -> context.getString(R.string.read_coin, coinCount)
            ReadType.Point, ReadType.LimitedPoint, ReadType.Share -> ""
            ReadType.SinglePassTicket -> context.getString(R.string.read_sp_ticket)
        }
    )
}
