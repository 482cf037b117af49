/*
 * Settings list adapter whose rows are built once, at construction. The rows are notification
 * settings, cache deletion and, for email logins only, the mail address, followed by an empty
 * section. A single adapter-level listener routes each row click to that row's own handler.
 */
package app.mypage.setting

import androidx.appcompat.app.AlertDialog
import app.auth.AuthSettings
import app.zentetix.actions.ActionClickListener
import app.common.ResourceResolver
import com.galritec.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ui.pagination.SafeItemClickListener
import com.xwray.groupie.Section
import router.NotificationRouter
import setting.SettingItem as ClickItem
import setting.SettingItemModel as ItemInfo

internal class SettingsListController(
    private val resolver: ResourceResolver,
    private val notificationRouter: NotificationRouter,
    viewModel: SettingsViewModel)
    : GroupAdapter<GroupieViewHolder>() {
    init {
        this.update(buildList<Group> {
            add(ClickItem(ItemInfo(
                    title = resolver.getString(R.string.notification_setting),
                    click = { view ->
                        view.context.startActivity(notificationRouter.createIntent(view.context))
                    }
            )))
            // OK is handled by ActionClickListener with action 1, this adapter and the clicked
            // view. Cancel only closes the dialog.
            add(ClickItem(ItemInfo(
                    resolver.getString(R.string.delete_cache_file),
                    click = { view ->
                        AlertDialog.Builder(view.context)
                                .setMessage(R.string.dialog_message_delete_cache)
                                .setPositiveButton(android.R.string.ok, ActionClickListener(1, this@SettingsListController, view))
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                    })
            ))
            // This row appears only for email logins and shows the address as its second value.
            if (viewModel.loginMethod == AuthSettings.EMAIL) {
                add(ClickItem(ItemInfo(resolver.getString(R.string.mail_address), viewModel.mailAddress)))
            }
            add(Section())
        })
        // Only ClickItem rows react to clicks; other groups fall through to the empty branch.
        setOnItemClickListener(SafeItemClickListener { item, view ->
            when (item) {
                is ClickItem -> {
                    // Delegates to the row, so the row's click lambda decides what happens.
                    item.onClick(view)
                }
                else -> {
                    // nop
                }
            }
        })
    }
}
