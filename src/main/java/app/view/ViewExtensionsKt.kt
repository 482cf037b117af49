/*
 * Helpers for theme colors, elevation, visibility and debounced button clicks. applyElevation
 * swaps a plain color background for a Material shape drawable so elevation overlays apply, and
 * defers the parent-elevation update until the layout is attached.
 */
@file:JvmName("ViewExtensionsKt")

package app.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import app.listener.ClickListener
import app.common.DebouncedClickListener

fun applyColorScheme(view: SwipeRefreshLayout, attrResId: Int) {
    val typedValue = TypedValue()
    // Because resolveRefs is true, an attribute that points to a color resource leaves the final
    // color in data, and that single color is used for the whole spinner scheme.
    view.context.theme.resolveAttribute(attrResId, typedValue, true)
    val color = typedValue.data
    view.setColorSchemeColors(color)
}

fun ConstraintLayout.applyElevation(elevation: Float) {
    this@applyElevation.elevation = elevation
    val background = background
    // A background of any other type, or null, is left as it is, so only the view's own elevation
    // changes.
    when (background) {
        is ColorDrawable -> {
            val backgroundDrawable = MaterialShapeDrawable()
            backgroundDrawable.setFillColor(ColorStateList.valueOf(background.color))
            backgroundDrawable.initializeElevationOverlay(context)
            backgroundDrawable.setElevation(elevation)
            this@applyElevation.background = backgroundDrawable
            // Parent elevation depends on the view hierarchy, so it is applied now if attached and
            // otherwise once on the first attach.
            if (isAttachedToWindow) {
                AttachedToWindowAction(this@applyElevation)
            } else {
                addOnAttachStateChangeListener(
                    AttachStateListener(
                        this@applyElevation,
                        AttachedToWindowAction
                    )
                )
            }
        }
        is MaterialShapeDrawable -> {
            background.setElevation(elevation)
        }
    }
}

fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * setInvisible(view, true) hides the view with GONE, not INVISIBLE, so it gives up its layout
 * space.
 */
fun setInvisible(view: View, invisible: Boolean) {
    setVisible(view, !invisible)
}

fun MaterialButton.setClickListener(onClick: ClickListener) {
    setOnClickListener(onClick.let(::DebouncedClickListener))
}
