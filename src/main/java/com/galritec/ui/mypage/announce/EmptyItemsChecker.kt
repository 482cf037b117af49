/*
 * Reports the empty state: true only when the announcement list is empty and loading is idle.
 */
package com.galritec.ui.mypage.announce

import mypage.announce.AnnounceUiModel
import app.common.AdLoadState

internal class EmptyItemsChecker(private val items: List<AnnounceUiModel>) : (AdLoadState) -> Boolean {

    override fun invoke(status: AdLoadState): Boolean =
        items.isEmpty() && status == AdLoadState.IDLE
}
