/*
 * Routes console output from the ad page to Logcat under the "CONSOLE" tag and watches for the
 * exact uncaught ReferenceError text shown. When that text appears, it reports through
 * ErrorReporter if a listener is set and calls b() on the activity.
 */
package ads.core;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class ConsoleMessageHandler extends WebChromeClient {

    public final HtmlBasedAdActivity activity;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("CONSOLE", consoleMessage.message());

        // Only an exact match of the whole message triggers this; any other wording is just
        // logged.
        if (consoleMessage.message().equals("Uncaught ReferenceError: Maio is not defined")) {
            if (activity != null) {
                if (ErrorReporter.listener != null) {
                    ErrorReporter.report(activity.c.b());
                }

                // b() is called even when no error listener is registered.
                activity.b();
            }
        }

        // Returning true marks every message as handled by this client.
        return true;
    }

    public ConsoleMessageHandler(HtmlBasedAdActivity activity) {
        this.activity = activity;
    }
}
