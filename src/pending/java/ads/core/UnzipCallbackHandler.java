/*
 * Keeps the AdWebView that DeliverResultTask later loads a URL into.
 */
package ads.core;

public final class UnzipCallbackHandler implements UnzipListener {
   public final AdWebView webView;

   public UnzipCallbackHandler(AdWebView webView) {
      this.webView = webView;
   }
}
