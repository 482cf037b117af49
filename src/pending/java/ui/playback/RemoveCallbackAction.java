/*
 * Pairs a host with a scheduled callback so that cancel() removes that callback from the host's
 * handler.
 */
package ui.playback;

import tasks.CancelableTask;
import tasks.ScheduledRunnable;

/**
 * 연결된 callback 을 중지시킨다.
 */
public final class RemoveCallbackAction implements CancelableTask {

    public final PlayerHost host;
    public final Runnable callback;

    public RemoveCallbackAction(PlayerHost host, ScheduledRunnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        host.handler.removeCallbacks(callback);
    }    
}
