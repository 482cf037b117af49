package app.notice.ui

import android.content.Context
import app.list.ItemGroup
import app.list.ItemGroupAdapter
import app.list.ItemList
import app.list.ItemViewHolder
import app.preferences.NoticeStore
import com.galritec.R

class NoticeAdapter(
    context: Context,
    noticePrefs: NoticeStore,
) : ItemGroupAdapter<ItemViewHolder>() {
    init {
        // Row order matches listener types: 0 for app notices, 1 for ticket recovery, 2 for login
        // reward. Each listener writes only its own preference.
        val section: ItemGroup = ItemList(listOf(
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
        // Append the section after the current items and announce the inserted range.
        val insertStart = getItemCount()
        // Makes the adapter an observer of the section, so it hears about changes inside it.
        section.registerObserver(this)
        groups.add(section)
        // insertStart is read before the section is added, so on an empty adapter the call is (0,
        // 3) and announces positions 0 to 2.
        notifyItemRangeInserted(insertStart, section.getItemCount())
    }
}
