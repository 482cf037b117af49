/*
 * Fills a Groupie adapter with three fixed notice switch rows. Each row reads its starting checked
 * state from NoticeStore and gets a NoticeCheckListener whose type number picks the preference
 * written back. The rows are built once, so they show the preference values read at construction.
 */
package app.notice.ui

import android.content.Context
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import app.preferences.NoticeStore
import com.galritec.R

/**
 * Each row's type number must stay paired with the preference it displays: 0 with isForApp, 1 with
 * isSelreMex and 2 with isLoginReward. If a pair is changed on one side only, a switch shows one
 * preference but writes another.
 */
class NoticeAdapter(
    context: Context,
    noticePrefs: NoticeStore,
) : GroupAdapter<GroupieViewHolder>() {
    init {
        // The rows are wrapped in a single Section, so they are added to the adapter as one group
        // in this order.
        val section: Group = Section(listOf(
            NoticeListItem(
                uiModel = NoticeUiModel(
                    title = context.getString(R.string.label_for_app),
                    description = context.getString(R.string.description_for_app),
                    isCheck = noticePrefs.isForApp,
                ),
                checkedChangeListener = NoticeCheckListener(noticePrefs, 0),
            ),
            NoticeListItem(
                uiModel = NoticeUiModel(
                    title = context.getString(R.string.label_recovered_ticket),
                    description = context.getString(R.string.description_recovered_ticket),
                    isCheck = noticePrefs.isSelreMex,
                ),
                checkedChangeListener = NoticeCheckListener(noticePrefs, 1),
            ),
            NoticeListItem(
                uiModel = NoticeUiModel(
                    title = context.getString(R.string.label_login_reward),
                    description = context.getString(R.string.description_login_reward),
                    isCheck = noticePrefs.isLoginReward,
                ),
                checkedChangeListener = NoticeCheckListener(noticePrefs, 2),
            ),
        ))
        // Append the section after the current items; the adapter observes it and announces the
        // inserted rows.
        add(section)
    }
}
