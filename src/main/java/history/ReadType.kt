/*
 * Lists four reading modes; renaming or removing a constant breaks values already stored under its
 * name.
 */
package history

/**
 * How an episode in EpisodeHistory was read; stored in the readType column by name.
 */
enum class ReadType {
    FREE, TICKET, COIN, TICKET_COIN
}
