/*
 * Runs an extraction on the calling thread, then passes the resulting index URL to the listener
 * through two posts. A failed extraction is swallowed, and nothing is posted.
 */
package ads.core;

public final class UnzipTask implements Runnable {
    public final WebApiManager manager;
    public final UnzipListener listener;

    @Override
    public final void run() {
        try {
            WebApiManager.unzip(manager);
        } catch (Exception e) {
            return;
        }
        // This is reached only after unzip succeeds, so indexUrl is non-null here.
        manager.handler.post(new Runnable() {
            @Override
            public final void run() {
                UnzipListener unzipListener = UnzipTask.this.listener;
                String url = UnzipTask.this.manager.indexUrl;
                // The cast holds because the constructor accepts only an UnzipCallbackHandler.
                UnzipCallbackHandler handler = (UnzipCallbackHandler) unzipListener;
                // The result is handed on twice: first to the manager's handler, then to the
                // listener's web view.
                handler.webView.post(new DeliverResultTask(handler, url));
            }
        });
    }

    public UnzipTask(WebApiManager manager, UnzipCallbackHandler listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
