/*
 * Shows the paged announcement list and opens each announcement's detail page in a web view. The
 * list type and its adapter come from ListFragment, and each AnnounceUiModel becomes a row through
 * mapItem. The view model is shared with the host activity and is built by the injected factory.
 * When the view is created, the fragment starts the first load, registers the view model as a
 * lifecycle observer, and reruns the load whenever the view model emits a refresh request. Row
 * clicks go through RetryClickListener and SafeItemClickListener before reaching the router.
 */
package com.galritec.ui.mypage.announce

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import mypage.announce.AnnounceListItem
import mypage.announce.AnnounceUiModel
import com.galritec.R
import com.galritec.ui.pagination.ListFragment
import app.common.WebUrl
import kotlinx.coroutines.launch
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import mypagebinding.AnnounceBaseBinding
import ui.pagination.RetryClickListener
import ui.pagination.SafeItemClickListener
import router.WebViewRouter

class MyPageAnnounceFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val webViewRouter: WebViewRouter,
    private val webUrl: WebUrl
) : ListFragment<Unit, AnnounceUiModel, Any, MyPageAnnounceViewModel>(R.layout.fragment_mypage_announce), ScreenParams {

    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this type gets
     * this one instance.
     */
    override val viewModel: MyPageAnnounceViewModel by activityViewModels {
        viewModelFactory
    }

    override fun screenName() = "mypage/notice"

    override fun buildExtras(): Bundle? = null

    private var binding: AnnounceBaseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AnnounceBaseBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setViewModel(this@MyPageAnnounceFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            // The adapter comes from ListFragment; this sets its click handling before attaching
            // it to the list.
            recyclerView.adapter = adapter.apply {
                setOnItemClickListener(
                    RetryClickListener(this, SafeItemClickListener { item, view ->
                        if (item is AnnounceListItem) {
                            with(item) {
                                webViewRouter.open(
                                    requireActivity(),
                                    getString(R.string.announce_detail),
                                    "${webUrl.announcementDetail}/$id",
                                    view
                                )
                            }
                        }
                    }))
            }
        }
        this.binding = binding
        // Starts the list with Unit, which is the only parameter value this list uses; retry()
        // makes the same call.
        viewModel.cancelLoad(Unit)
        // Registers the view model on the fragment's lifecycle rather than the view's, so it stays
        // registered across view re-creation.
        lifecycle.addObserver(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Every refresh request from the view model runs retry() while this fragment's
            // view lifecycle is active.
            viewModel.refreshRequestsFlow.collect { retry() }
        }

        // The binding was set two lines up, so the non-null check passes here.
        return requireNotNull(this.binding).root
    }

    /**
     * Any retry from the list or a refresh request reruns the call made at view creation.
     */
    override fun retry() {
        viewModel.cancelLoad(Unit)
    }

    override fun mapItem(item: AnnounceUiModel): Item<out GroupieViewHolder> = AnnounceListItem(item)
}
