/*
 * Checked exception that carries a WebError in its public error field.
 */
package ads.core;

public final class WebApiException extends Exception {
    public final WebError error;

    public WebApiException(WebError error) {
        this.error = error;
    }
}
