package app.sylevex

/**
 * Each state is a singleton except SyleVexKey, which carries a key string.
 */
sealed class SyleVexState {
    object SyleVexLoading : SyleVexState()
    object SyleVexError : SyleVexState()
    data class SyleVexKey(val key: String) : SyleVexState()
    object SyleVexEmpty : SyleVexState()
    object SyleVexSuccess : SyleVexState()
    object SyleVexIdle : SyleVexState()
    object SyleVexClosed : SyleVexState()
}
