/*
 * Holds the result of a finished ad (status, completion flag, reward amount and reason), and run()
 * hands them to the listener's onFinishedAd. The Runnable form lets that delivery be queued for a
 * later thread or handler.
 */
package ads.core;

public final class FinishedAdNotifier implements Runnable {

    public final AdListener listener;
    public final int status;
    public final boolean completed;
    public final int rewardAmount;
    public final String reason;

    public FinishedAdNotifier(AdListener listener, int status, boolean completed, int rewardAmount, String reason) {
        this.listener = listener;
        this.status = status;
        this.completed = completed;
        this.rewardAmount = rewardAmount;
        this.reason = reason;
    }

    @Override
    public final void run() {
        listener.onFinishedAd(status, completed, rewardAmount, reason);
    }
}
