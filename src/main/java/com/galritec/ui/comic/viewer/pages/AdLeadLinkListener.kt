/*
 * Opens an episode's lead link with a view intent started from the ad fragment, then reports the
 * same URL through that fragment's event tracker.
 */
package com.galritec.ui.comic.viewer.pages

import app.analytics.ComicEvent
import android.content.Intent
import android.net.Uri
import com.galritec.data.entity.ComicEpisodeDetail

class AdLeadLinkListener(private val fragment: ZenteTixAdFragment) :
    ZenteTixAdFragment.LeadLinkListener {
    override fun onLeadLinkClick(comicEpisodeDetail: ComicEpisodeDetail) {
        val leadUrl = comicEpisodeDetail.leadLink?.url ?: ""
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(leadUrl))
        fragment.startActivity(intent)
        // Runs after startActivity, with the exact URL string that was opened.
        fragment.eventTracker.onAnnouncementRead(
            ComicEvent.AnnouncementEvent(
                comicEpisodeDetail.comicTitle.key,
                comicEpisodeDetail.episodeNumber,
                leadUrl
            )
        )
    }
}
