/*
 * Loads ad data for one ad id and starts the manager's periodic timers on the first load in the
 * process. Under AdManager.lock it initializes the manager if needed, registers the listener and
 * notifies it on the main handler. It then runs a fetch task and waits for it, and caches the
 * result in owner.adInfos and in the caller's AdInfoHolder. The fetched data comes from the shared
 * EventLogger.latestAdInfo after the wait, not from the Future. Later loads skip timer setup and
 * call checkState instead.
 */
package ads.core;

import android.app.Activity;

import java.util.AbstractCollection;
import java.util.Timer;
import java.util.concurrent.Future;

import logging.EventLogger;

public final class AdLoadTask implements Runnable {

    public final AdManager owner;
    public final Activity activity;
    public final AdEventListener listener;
    public final String adId;
    public final AdInfoHolder callback;

    @Override
    public final void run() {
        // The whole load runs under the shared lock, so concurrent loads and initialization for
        // different ad ids run one after another.
        synchronized (AdManager.lock) {
            // A null context means the manager has not been initialized yet, so the first load
            // does it with this activity and listener.
            if (owner.context == null) {
                AdManager.initialize(AdManager.instance, activity, listener, adId);
            }

            // A later load for the same ad id replaces the listener registered earlier.
            AdEventDispatcher.listeners.put(adId, listener);

            if (AdEventDispatcher.listeners.containsKey(adId)) {
                AdEventListener registered = AdEventDispatcher.listeners.get(adId);
                if (registered != null) {
                    TaskRunner.mainHandler.post(new RegisteredListenerNotifier(registered));
                }
            }

            boolean isTest = owner.testMode;

            // Block until the fetch task has completed.
            AdInfo adInfo = null;
            try {
                AbstractCollection<Future<?>> fetches = new FutureList<>();
                // The fetch runs on the shared executor but is awaited here, so this thread blocks
                // for the whole network round trip.
                fetches.add(TaskRunner.executor.submit(new AdInfoFetchTask(adId, isTest)));
                for (Future<?> future : fetches) {
                    // Waits for the fetch; a failed fetch leaves adInfo null.
                    future.get();
                }
                adInfo = EventLogger.latestAdInfo;
            } catch (Exception e) {
            }

            // The ad id is recorded even when the fetch failed, so the background refresh still
            // iterates over it later.
            owner.adInfos.put(adId, adInfo);

            // Only a successful fetch triggers the update callback and the upload, which is
            // likewise awaited before continuing.
            if (adInfo != null) {
                owner.onAdInfoUpdated();
                try {
                    EventLogger.currentTime();
                    AbstractCollection<Future<?>> uploads = new FutureList<>();
                    uploads.add(TaskRunner.executor.submit(new AdInfoUploadTask(adInfo)));
                    for (Future<?> future : uploads) {
                        future.get();
                    }
                } catch (Exception e) {
                }
            }

            // The holder passed in by the caller sees the same value, possibly null, that was put
            // in owner.adInfos.
            callback.cachedAdInfo = adInfo;

            // AdManager.started is static, so the timers are set up once per process no matter how
            // many ad ids are loaded.
            if (!AdManager.started) {
                AdManager.started = true;

                if (owner.foregroundTimer == null) {
                    owner.foregroundTimer = new Timer();
                    ForegroundCheckTask foregroundTask = new ForegroundCheckTask(owner);
                    try {
                        // Checks foreground state right away and then every 60000 ms; an
                        // IllegalStateException from a cancelled timer is ignored.
                        owner.foregroundTimer.schedule(foregroundTask, 0L, 60000L);
                    } catch (IllegalStateException e) {
                    }
                }

                // The config value is in seconds, for example 300 becomes 300000 ms; with no data
                // the default is 600000 ms, ten minutes.
                long refreshInterval = adInfo == null ? 600000L : adInfo.config.refreshInterval * 1000;

                if (owner.refreshTimer == null) {
                    owner.refreshTimer = new Timer();
                    BackgroundRefreshTask refreshTask = new BackgroundRefreshTask(owner);
                    try {
                        owner.refreshTimer.schedule(refreshTask, refreshInterval, refreshInterval);
                    } catch (IllegalStateException e) {
                    }
                }
            } else {
                // Loads after the first one only re-evaluate state, because the timers are already
                // running.
                owner.checkState();
            }
        }
    }

    public AdLoadTask(AdManager owner, Activity activity, AdEventListener listener, String adId, AdInfoHolder callback) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
        this.callback = callback;
    }
}
