package app.viewdata

import com.galritec.data.entity.FindComicTitleResponse
import history.EpisodeHistory

/**
 * What the comic detail screen shows for one title: the server's title, the saved page, the
 * favourite counts (the server's and the stored one), this user's favourite and like state, the
 * episode to continue from and the ticket recovery time left (ms).
 */
data class TitleViewData(
    val titleResponse: FindComicTitleResponse,
    val page: Int,
    val favoriteCount: Int,
    val favoriteRegisterCount: Int,
    val isFavorite: Boolean,
    val likeCount: Int,
    val readEpisodeIndex: Int,
    val historyId: Int,
    val histories: List<EpisodeHistory>,
    val recoveryAt: Int = 0,
)
