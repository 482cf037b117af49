/*
 * Full-screen ad WebView; the constructor wires a command handler, an activity-bound chrome client
 * and a view client, enables JavaScript and file access, and starts a background unzip when no
 * index URL exists.
 */
package ads.core;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class AdWebView extends WebView {
   public final QueryParams commandHandler;

   public AdWebView(Context context, AdUrlBuilder adListener, WebApiManager webApiManager, HtmlBasedAdActivity activity) {
      super(context);
      this.commandHandler = new QueryParams(adListener);
      // -1 is MATCH_PARENT, so the view fills its parent both ways.
      this.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
      this.setWebChromeClient(new ConsoleMessageHandler(activity));
      this.setWebViewClient(new NativeWebViewClient(this));
      this.getSettings().setJavaScriptEnabled(true);
      this.getSettings().setAllowFileAccess(true);
      UnzipCallbackHandler unzipCallbackHandler = new UnzipCallbackHandler(this);
      // With an index URL already set, no unzip thread starts here.
      if (webApiManager.indexUrl == null) {
         (new Thread(new UnzipTask(webApiManager, unzipCallbackHandler))).start();
      }

   }
}
