package app.reading.model

import com.galritec.data.entity.ComicEpisode
import com.galritec.ui.comic.common.ReadCheckRecoveryState
import java.io.Serializable

/** 電子書籍本文の閲覧可否、表示状態。  */
data class ReadableUiModel(
    /** 書籍のキー。マンガタイトル  */
    val bookKey: String,
    /** エピソードのID  */
    val episodeId: Int,
    val volumeImageUrl: String,
    val episodeTitle: String,
    val episodeShortTitle: String,
    /** 単話コミックか、巻コミックか  */
    val episodeType: ComicEpisode.ReadingType,
    /** タイプチケット表示などに使用  */
    val readType: ReadType,
    /** 1話毎の表示コイン数  */
    val coinCount: Int?,
    /** 閲覧可能か  */
    val canRead: Boolean,
    /** 回復状態 */
    val recoveryStatus: ReadCheckRecoveryState,
    val availableToWatchCmCount: Int,

    /** 作品のタイプ */
    val comicType: String?,
) : Serializable
