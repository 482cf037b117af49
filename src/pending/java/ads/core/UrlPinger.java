/*
 * Handles a click by reporting it to AdEventDispatcher and then sending one request to the URL,
 * following redirects. Nothing is read from the response, and any network error is swallowed.
 */
package ads.core;

import java.net.HttpURLConnection;
import java.net.URL;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class UrlPinger implements Runnable {

    public final AdUrlBuilder owner;
    public final String url;

    @Override
    public final void run() {
        // The click is reported before the network request, so it counts even if the request
        // fails.
        AdEventDispatcher.notifyClicked(((HtmlBasedAdActivity) owner.adContext).d.b());

        try {
            URL targetUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) targetUrl.openConnection();
            // Redirects are followed so that a chain of redirecting URLs reaches its final target
            // on this connection.
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.connect();
            urlConnection.disconnect();
        } catch (Exception e) {
        }
    }

    public UrlPinger(AdUrlBuilder owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
