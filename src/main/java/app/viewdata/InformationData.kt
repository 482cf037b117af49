package app.viewdata

/** The title information the detail screen's info popup shows. */
data class InformationData(
    val key: String = "",
    val title: String = "",
    val author: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val tags: List<String> = emptyList(),
    val publisher: String = "",
)
