/*
 * Holds the display values for one ranked comic. Counts and rankings arrive as strings, and note
 * is the only nullable field.
 */
package ranking

data class RankingUiModel(
    val comicKey: String,
    val id:Int,
    val title:String,
    val imageUrl:String,
    val authorName:String,
    val publisherName:String,
    val description:String,
    val comicType:String,
    val likeCount:String,
    val favoriteCount:String,
    val upDownTriangle:String,
    val currentRanking:String,
    val isNew:Boolean,
    val note:String?
    ){
    /**
     * Computed once from comicType. Only the exact lowercase string "webtoon" gives true.
     */
    val isWebtoon: Boolean = comicType == "webtoon"
}
