package app.bookshelf.read

/**
 * One row of the read-comics list. isChecked and isEditing are view state copied onto each row,
 * not stored data.
 */
internal data class ReadComicUiModel(
    val key: String,
    val title: String,
    val imageUrl: String?,
    val author: String,
    val publisher: String?,
    val likeCount: Int,
    val favoriteCount: Int,
    val comicType: Int,
    val recoversAt: Long?,
    val recoversAtText: String?,
    val isChecked: Boolean,
    val isEditing: Boolean,
)
