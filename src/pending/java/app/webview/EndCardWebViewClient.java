package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client for the transparent popup WebView; forwards each navigation to the end card's click
 * check.
 */
public final class EndCardWebViewClient extends WebViewClient {

    public final EndCardView view;

    public EndCardWebViewClient(EndCardView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Passes the requested URL to the click check; returning false lets loading go on.
        EndCardView.handleUrl(view, url);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        EndCardView.handleUrl(view, request.getUrl().toString());
        return false;
    }
}
