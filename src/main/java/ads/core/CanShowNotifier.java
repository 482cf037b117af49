/*
 * Holds a listener, an ad id and a can-show flag from construction, and run() forwards them to
 * onChangedCanShow. The call can therefore be queued as a Runnable on another thread or handler.
 */
package ads.core;

public final class CanShowNotifier implements Runnable {

    public final AdListener listener;
    public final String adId;
    public final boolean canShow;

    public CanShowNotifier(AdListener listener, String adId, boolean canShow) {
        this.listener = listener;
        this.adId = adId;
        this.canShow = canShow;
    }

    @Override
    public final void run() {
        listener.onChangedCanShow(adId, canShow);
    }
}
