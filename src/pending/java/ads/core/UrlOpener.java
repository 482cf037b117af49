/*
 * Handles a click on a link in the ad activity. It reports the click to AdEventDispatcher and then
 * asks the activity to open the URL through its method c. If that throws, it opens the URI through
 * EventLogger.openUri with the activity's base context.
 */
package ads.core;

import android.net.Uri;

import jp.maio.sdk.android.HtmlBasedAdActivity;

import logging.EventLogger;

public final class UrlOpener implements Runnable {

    public final AdUrlBuilder owner;
    public final String url;

    @Override
    public final void run() {
        // The cast sits outside the try block, so an adContext that is not HtmlBasedAdActivity
        // throws ClassCastException before the click is reported.
        HtmlBasedAdActivity activity = (HtmlBasedAdActivity) owner.adContext;
        AdEventDispatcher.notifyClicked(activity.d.b());

        try {
            activity.c(url);
        } catch (Exception e) {
            // This fallback opens the parsed URL with the base context when the activity's own
            // handling fails.
            EventLogger.openUri(activity.getBaseContext(), Uri.parse(url));
        }
    }

    public UrlOpener(AdUrlBuilder owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
