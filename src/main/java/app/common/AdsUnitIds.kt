package app.common

/**
 * アプリで使用する広告の Unit ID 一覧
 */
data class AdsUnitId(
    val loginMovie: String,
    val comicMovie: String,
    val preRoll: String,
    val lastPage: String,
    val newsTopFirst: String,
    val newsTopSecond: String,
    val newsTopThird: String,
    val newsDetailBelowContents: String,
    val newsDetailRelationalArticle: String,
    val newsDetailFooter: String
)
