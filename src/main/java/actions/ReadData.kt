package actions

/** A jump of the viewer's pager to [page], smoothly scrolled or not. */
data class ReadData(val page: Int, val smoothScroll: Boolean)
