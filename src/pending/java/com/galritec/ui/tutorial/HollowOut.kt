package com.galritec.ui.tutorial

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Shapes cut out of the tutorial overlay. Parcelable so they can travel inside a TutorialType
 * argument.
 */
sealed class HollowOut : Parcelable {
    @Parcelize
    data class Circle(
        val rect: Rect,
        val radius: Int
    ) : HollowOut()

    @Parcelize
    data class RoundRect(
        val rect: Rect,
        val rx: Int,
        val ry: Int
    ) : HollowOut()
}
