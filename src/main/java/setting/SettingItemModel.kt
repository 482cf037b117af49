package setting

import android.view.View

/** One row of the my page setting lists: a title, an optional subtitle and icon, a tap action. */
data class SettingItemModel(
    val title: String,
    val subtitle: String? = null,
    val icon: Int = 0,
    val click: ((View) -> Unit)? = null,
)
