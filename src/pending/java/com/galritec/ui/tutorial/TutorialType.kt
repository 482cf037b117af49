package com.galritec.ui.tutorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class that describes Tutorial information for each screen
 */
sealed class TutorialType : Parcelable {
    /**
     * Two regions to cut out on the comic detail screen, added ticket first, then help.
     */
    @Parcelize
    data class ComicDetail(
        val hollowOutTicket: HollowOut,
        val hollowOutHelp: HollowOut
    ) : TutorialType()
}
