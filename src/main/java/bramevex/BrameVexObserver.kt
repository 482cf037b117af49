package bramevex

import androidx.lifecycle.Observer
import com.galritec.R
import com.galritec.ui.mypage.top.BrameVexFragment
import app.common.findActivity

/**
 * トップユーザーページの Observer
 */
class BrameVexObserver(
    val fragment: BrameVexFragment,
    val kind: Int
): Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // kind selects what value holds: 0 means a Pair whose first value is the coin amount, any
        // other kind means a Boolean login flag; a value of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // Only the first component is used; the second Int of the pair is ignored.
                val (coinAmount) = value as Pair<Int, Int>

                val adapter = fragment.adapter

                // Replaces the profile group with exactly one coin item on every update, so
                // repeated emissions never stack items.
                adapter.profileItems.update(
                    listOf(
                        PurchaseCoinItem(
                            coinAmount = coinAmount,
                            router = adapter.purchaseCoinRouter
                        )
                    )
                )
            }
            else -> {
                // Login updates rebuild both the login group and the menu group, because both
                // depend on the flag.
                val hasLoggedIn = value as Boolean

                val adapter = fragment.adapter

                // ログイン状態が変化した場合
                if (hasLoggedIn) {
                    // ログイン済みの場合はログイン項目を削除
                    adapter.loginItems.clear()
                } else {
                    // Logged out: the login group holds one sign-up item and is therefore visible.
                    adapter.loginItems.update(
                        listOf(
                            SignUpItem(adapter.signUpRouter)
                        )
                    )
                }

                // The whole menu is rebuilt with new lambdas; because MenuUiModel equality
                // includes the lambda, the new items never match the old ones.
                adapter.menuItems.update(
                    buildList {
                        add(
                            TopMenuItem(
                                MenuUiModel(
                                    imageRes = R.drawable.ic_notification,
                                    textRes = R.string.menu_notice,
                                    click = {
                                        findActivity(it!!.context)
                                            .startActivity(
                                                adapter.announceRouter.createIntent(
                                                    it.context
                                                )
                                            )
                                    }
                                )
                            )
                        )

                        // The login tile appears only when logged out; the tiles keep the order
                        // notice, login, contact, setting, giving four tiles or three.
                        if (!hasLoggedIn) {
                            add(
                                TopMenuItem(
                                    MenuUiModel(
                                        imageRes = R.drawable.ic_login,
                                        textRes = R.string.menu_login,
                                        click = {
                                            findActivity(it!!.context)
                                                .startActivity(
                                                    adapter.signUpRouter.createIntent(
                                                        it.context
                                                    )
                                                )
                                        }
                                    )
                                )
                            )
                        }

                        // Each click asserts a non-null View, so a null view throws
                        // NullPointerException.
                        add(
                            TopMenuItem(
                                MenuUiModel(
                                    imageRes = R.drawable.ic_help,
                                    textRes = R.string.menu_contact,
                                    click = { v ->
                                        findActivity(v!!.context)
                                            .startActivity(
                                                adapter.helpRouter.createIntent(
                                                    v.context
                                                )
                                            )
                                    }
                                )
                            )
                        )

                        add(
                            TopMenuItem(
                                MenuUiModel(
                                    imageRes = R.drawable.ic_setting,
                                    textRes = R.string.menu_setting,
                                    click = {
                                        findActivity(it!!.context)
                                            .startActivity(
                                                adapter.settingRouter.createIntent(
                                                    it.context
                                                )
                                            )
                                    }
                                )
                            )
                        )
                    }
                )

            }
        }
    }
}
