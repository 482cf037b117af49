package com.galritec.ui.tutorial

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

/**
 * Shapes cut out of the tutorial overlay. Parcelable so they can travel inside a TutorialType
 * argument. (The build runs no Parcelize compiler plugin: the Parcelable code is written out.)
 */
sealed class HollowOut : Parcelable {
    data class Circle(
        val rect: Rect,
        val radius: Int
    ) : HollowOut() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(rect, flags)
            dest.writeInt(radius)
        }

        companion object CREATOR : Parcelable.Creator<Circle> {
            override fun createFromParcel(source: Parcel) =
                Circle(source.readParcelable(Rect::class.java.classLoader)!!, source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Circle>(size)
        }
    }

    data class RoundRect(
        val rect: Rect,
        val rx: Int,
        val ry: Int
    ) : HollowOut() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(rect, flags)
            dest.writeInt(rx)
            dest.writeInt(ry)
        }

        companion object CREATOR : Parcelable.Creator<RoundRect> {
            override fun createFromParcel(source: Parcel) =
                RoundRect(source.readParcelable(Rect::class.java.classLoader)!!, source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<RoundRect>(size)
        }
    }

    override fun describeContents() = 0
}
