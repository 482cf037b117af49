/*
 * Runs as a Callable that sends one GET request to a fixed URL and returns the HTTP status code as
 * a boxed Integer. Malformed URLs and I/O failures are swallowed and give -1, so callers must
 * treat -1 as "no response".
 */
package ads.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public final class ResponseCodeFetcher implements Callable {

    public final String url;

    @Override
    public final Object call() {
        int responseCode = -1;
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } finally {
            // The connection is non-null whenever openConnection succeeded, so it is released even
            // when connect or getResponseCode throws.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return responseCode;
    }

    public ResponseCodeFetcher(String url) {
        this.url = url;
    }
}
