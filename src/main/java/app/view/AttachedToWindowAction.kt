/*
 * Lambda that updates a view's Material background with its ancestors' elevation.
 */
package app.view

import android.view.View
import com.google.android.material.shape.MaterialShapeUtils

val AttachedToWindowAction = { view: View -> MaterialShapeUtils.setParentAbsoluteElevation(view) }
