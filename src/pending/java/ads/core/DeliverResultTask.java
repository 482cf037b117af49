/*
 * Runnable that, when run, loads its URL into the WebView kept by the given UnzipCallbackHandler.
 */
package ads.core;

public final class DeliverResultTask implements Runnable {
   public final UnzipCallbackHandler bridge;
   public final String url;

   public DeliverResultTask(UnzipCallbackHandler bridge, String url) {
      this.bridge = bridge;
      this.url = url;
   }

   @Override
   public final void run() {
      this.bridge.webView.loadUrl(this.url);
   }
}
