/*
 * Read types whose toString gives the lowercase name, e.g. TICKET_COIN becomes "ticket_coin".
 */
package app.reading.model

import java.util.Locale

enum class ReadType {
    TICKET, COIN, TICKET_COIN, FREE, REREAD, SP_TICKET, MOVIE;

    override fun toString(): String {
        return super.toString().lowercase(Locale.US)
    }
}
