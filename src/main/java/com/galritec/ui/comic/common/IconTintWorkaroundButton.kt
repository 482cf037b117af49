/*
 * A MaterialButton that, on API level 23 only, posts one drawable-state refresh when it is
 * selected; on every other level it keeps the base behaviour.
 */
package com.galritec.ui.comic.common

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class IconTintWorkaroundButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, 0) {

    private var refreshPending = false

    private val needsTintWorkaround = Build.VERSION.SDK_INT == 23

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (!needsTintWorkaround) {
            return
        }

        // Refreshes the drawable state once, on the first selection.
        if (!refreshPending && selected) {
            post { refreshDrawableState() }
        }
        // The flag is set after any call, even one with false, so a refresh is posted only if the
        // first call on API 23 selects the button.
        refreshPending = true
    }

}
