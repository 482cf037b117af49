/*
 * Builds the top user page adapter as four stacked groups in display order: profile, login, menu
 * and settings. The settings group is fixed at construction. The other three are public and get
 * replaced whenever BrameVexObserver receives new values. BrameVexObserver reaches the routers
 * through this adapter's properties to build its items. Every item click goes through a single
 * dispatcher, so only items that are click listeners react to adapter clicks.
 */
package bramevex

import com.xwray.groupie.GroupAdapter as ItemGroupAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import com.xwray.groupie.Item as AdapterItem
import ui.pagination.SafeItemClickListener
import com.xwray.groupie.Section as ItemList
import android.content.Intent
import android.view.View
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.galritec.R
import com.galritec.ui.mypage.top.BrameVexViewModel
import app.common.Env
import app.common.ResourceResolver
import app.common.WebUrl
import router.AnnounceRouter
import router.HelpRouter
import router.MyPageSettingRouteFactory
import router.ProfileRouter
import router.PurchaseCoinRouter
import router.SignUpRouter
import router.UserCodeRouter
import router.WebViewRouter
import setting.SettingItem
import setting.SettingItemModel

/**
 * env is a plain parameter, read only while init builds the version subtitle. Every other argument
 * stays as a property because the observer and the setting rows use it after construction.
 */
class BrameVexItems(
    env: Env,
    val webUrl: WebUrl,
    val resolver: ResourceResolver,
    val viewModel: BrameVexViewModel,
    val signUpRouter: SignUpRouter,
    val purchaseCoinRouter: PurchaseCoinRouter,
    val profileRouter: ProfileRouter,
    val settingRouter: MyPageSettingRouteFactory,
    val announceRouter: AnnounceRouter,
    val helpRouter: HelpRouter,
    val myPageUserCodeRouter: UserCodeRouter,
    val webViewRouter: WebViewRouter
) : ItemGroupAdapter<ItemViewHolder>() {

    /**
     * Replaced by the observer with exactly one PurchaseCoinItem each time a coin value arrives.
     */
    val profileItems = ItemList()

    /**
     * Holds one SignUpItem while logged out and is cleared while logged in.
     */
    val loginItems = ItemList()

    /**
     * Rebuilt in full by the observer on each login-status value. It holds three or four
     * TopMenuItem entries.
     */
    val menuItems = ItemList()

    /**
     * The safe cast makes clicks on items that are not View.OnClickListener a no-op.
     * PurchaseCoinItem and SignUpItem fall into this group and wire their own buttons instead.
     */
    private object ItemClickDispatcher : Function2<AdapterItem<*>, View, Unit> {
        override fun invoke(item: AdapterItem<*>, view: View) {
            (item as? View.OnClickListener)?.onClick(view)
        }
    }

    /**
     * Opens the Play Services license list screen from the clicked view's context.
     */
    private object OpenSourceLicenseClick: Function1<View, Unit> {
        override fun invoke(view: View) {
            view.context.startActivity(Intent(view.context, OssLicensesMenuActivity::class.java))
        }
    }

    /**
     * Builds the fixed settings group once; the other three groups start empty and are filled
     * later by BrameVexObserver.
     */
    init {
        // Six rows in order: user code, terms of service, privacy policy, licenses, version, and
        // reload. The two web rows reuse their row title as the web view title. Reload only asks
        // the view model to fetch user status again.
        val settingItems =
            ItemList(
                listOf(
                    // ユーザーコード
                    SettingItem(
                        SettingItemModel(
                            title = resolver.getString(R.string.user_code),
                            click = {
                                it.context.startActivity(
                                    myPageUserCodeRouter.createIntent(it.context)
                                )
                            }
                        )
                    ),

                    // 利用規約
                    SettingItem(
                        SettingItemModel(
                            title = resolver.getString(R.string.term_of_service),
                            click = {
                                it.context.startActivity(
                                    webViewRouter.createIntent(
                                        context = it.context,
                                        title = resolver.getString(R.string.term_of_service),
                                        url = webUrl.termsOfService
                                    )
                                )
                            }
                        )
                    ),

                    // プライバシーポリシー
                    SettingItem(
                        SettingItemModel(
                            title = resolver.getString(R.string.privacy_policy),
                            click = {
                                it.context.startActivity(
                                    webViewRouter.createIntent(
                                        context = it.context,
                                        title = resolver.getString(R.string.privacy_policy),
                                        url = webUrl.privacyPolicy
                                    )
                                )
                            }
                        )
                    ),

                    // オープンソースライセンス
                    SettingItem(
                        SettingItemModel(
                            title = resolver.getString(R.string.open_source_license),
                            click = OpenSourceLicenseClick
                        )
                    ),

                    // バージョン
                    SettingItem(
                        SettingItemModel(
                            title = resolver.getString(R.string.version),
                            subtitle = env.appVersion
                                    + env.buildNumber.let {
                                        if (it.isNotEmpty()) {
                                            ".${it}"
                                        } else {
                                            it
                                        }
                                    }
                        )
                    ),

                    // 再取得
                    SettingItem(
                        SettingItemModel(
                            title = resolver.getString(R.string.update_user_info),
                            icon = R.drawable.ic_reload,
                            click = {
                                viewModel.fetchUserStatus()
                            }
                        )
                    )
                )
            )

        // Sets the license screen's title here, so it is in place before any click can open that
        // screen.
        OssLicensesMenuActivity.setActivityTitle(resolver.getString(R.string.open_source_license))

        // TopMenuItem asks for one span, so menu entries sit two per row. Items keeping Groupie's
        // default span size fill the whole row.
        spanCount = 2

        // アイテムを追加しグループを追加していく
        update(
            listOf(
                profileItems,
                // 空のときはログイン項目を隠す
                loginItems.apply { setHideWhenEmpty(true) },
                menuItems,
                settingItems
            )
        )

        // Registered once after the groups are set. The same listener serves items added to any
        // group later.
        setOnItemClickListener(SafeItemClickListener(ItemClickDispatcher))
    }
}
