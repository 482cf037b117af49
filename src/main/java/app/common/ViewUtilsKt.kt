/*
 * Stateless screen helpers: building and disabling Material container transitions, formatting
 * integers for display, inflating a progress dialog, converting dp and turning HTTP failures into
 * parsed API errors. Each call builds its own objects.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.galritec.R
import com.galritec.data.entity.ApiError
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import java.util.Locale
import retrofit2.HttpException

fun createTransition(longDuration: Boolean): MaterialContainerTransform {
    val transition = MaterialContainerTransform()
    transition.addTarget(android.R.id.content)
    transition.setDuration(if (longDuration) 300L else 275L)
    transition.setInterpolator(FastOutSlowInInterpolator())
    // Scrim color 0 is fully transparent, so the outgoing screen is not darkened.
    transition.setScrimColor(0)
    return transition
}

fun Int.toCurrencyNotation(): String {
    // Groups thousands with commas whatever the device locale, e.g. 1234567 gives "1,234,567".
    return "%,d".format(Locale.US, this)
}

fun Int.formatCompact(): String {
    return buildString {
        // Branches on the digit count: six or more truncate to whole ten-thousands (123456 gives
        // "12万"), five keep one decimal (12345 gives "1.2万"), and shorter values print as they
        // are.
        when {
            this@formatCompact.toString().length > 5 -> append("%d万".format(Locale.US, this@formatCompact / 10000))
            this@formatCompact.toString().length == 5 -> append("%.1f万".format(Locale.US, this@formatCompact.toFloat() / 10000))
            else -> append("%d".format(Locale.US, this@formatCompact))
        }
    }
}

fun createProgressDialog(context: Context, message: String): AlertDialog {
    val layoutInflater = LayoutInflater.from(context)
    val viewGroup = null
    // A null parent with attachToRoot false inflates a detached view for the dialog, so the lint
    // warning is suppressed.
    @SuppressLint("InflateParams")
    val dialogView = layoutInflater.inflate(R.layout.dialog_progress, viewGroup, false)
    dialogView.findViewById<TextView>(R.id.message_text).text = message
    return MaterialAlertDialogBuilder(context).setView(dialogView).create()
}

fun Int.dpToPx(): Int {
    val dp = this
    // Uses the system display metrics rather than an activity's, and truncates the result, e.g. 3
    // dp at density 2.75 gives 8 px.
    val displayMetrics = Resources.getSystem().displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
    return px.toInt()
}

/**
 * Parses the error body of an HTTP failure as an [ApiError]; null when there is none or it cannot be parsed.
 */
fun Throwable.toApiError(): ApiError? {
    val httpException = this as? HttpException ?: return null
    val source = httpException.response()?.errorBody()?.source() ?: return null
    return try {
        // Date fields in the error body are read as RFC 3339 timestamps.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
        moshi.adapter(ApiError::class.java).fromJson(source)
    } catch (e: Throwable) {
        null
    }
}

fun Activity.disableSharedElement() {
    // Installs Material's shared-element callback and turns off the overlay, so shared elements
    // draw within their own view hierarchy.
    setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
    getWindow().setSharedElementsUseOverlay(false)
}
