package com.galritec.ui.tutorial

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that describes Tutorial information for each screen
 * (The build runs no Parcelize compiler plugin: the Parcelable code is written out.)
 */
sealed class TutorialType : Parcelable {
    /**
     * Two regions to cut out on the comic detail screen, added ticket first, then help.
     */
    data class ComicDetail(
        val hollowOutTicket: HollowOut,
        val hollowOutHelp: HollowOut
    ) : TutorialType() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(hollowOutTicket, flags)
            dest.writeParcelable(hollowOutHelp, flags)
        }

        companion object CREATOR : Parcelable.Creator<ComicDetail> {
            override fun createFromParcel(source: Parcel) = ComicDetail(
                source.readParcelable(HollowOut::class.java.classLoader)!!,
                source.readParcelable(HollowOut::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ComicDetail>(size)
        }
    }

    override fun describeContents() = 0
}
