package app.view

import android.view.View
import h8.i_2

/**
 * Shared as one value so it can be called directly or handed to AttachStateListener.
 */
val AttachedToWindowAction = { view: View -> i_2.c(view) }
