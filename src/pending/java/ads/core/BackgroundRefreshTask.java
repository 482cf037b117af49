/*
 * Runs on the manager's refresh timer and re-fetches ad data for every cached ad id while the app
 * is foreground or visible and no ad is showing. For each id it runs a fetch task, waits for it,
 * and then reads the shared EventLogger.latestAdInfo. It uploads that data and replaces the cached
 * entry and any matching holder value. After the loop it fires the update callback, and in all
 * paths it ends with manager.checkState().
 */
package ads.core;

import android.app.ActivityManager;

import java.util.AbstractCollection;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Future;

import logging.EventLogger;

public final class BackgroundRefreshTask extends TimerTask {

    public final AdManager manager;

    @Override
    public final void run() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        // The process importance is the only check for whether the app is on screen; any other
        // level skips the whole refresh.
        boolean hasWindow =
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        // Refreshing is suppressed while an ad is showing; ClosedAdListener clears the flag when
        // the ad closes.
        if (hasWindow && !manager.showing) {
            try {
                // Once the manager's next refresh time has passed, the cache is reset before new
                // data is fetched.
                if (EventLogger.currentTime() > manager.nextRefreshTime()) {
                    manager.resetCache();
                }

                for (Map.Entry<String, AdInfo> e : manager.adInfos.entrySet()) {
                    String adId = e.getKey().toString();

                    boolean isTest = manager.testMode;

                    // Ids that have a holder registered are always fetched in non-test mode,
                    // whatever manager.testMode says.
                    if (manager.adInfoHolders.containsKey(adId)) {
                        isTest = false;
                    }

                    // Block until the fetch task has completed.
                    try {
                        AbstractCollection<Future<?>> fetches = new FutureList<>();
                        fetches.add(TaskRunner.executor.submit(new AdInfoFetchTask(adId, isTest)));
                        for (Future<?> future : fetches) {
                            future.get();
                        }
                    } catch (Exception e1) {
                        // A failed or interrupted fetch skips only this id, and the loop goes on
                        // with the rest.
                        continue;
                    }

                    // Read after waiting; a failed fetch keeps the old cached entry.
                    AdInfo adInfo = EventLogger.latestAdInfo;

                    if (adInfo == null) {
                        continue;
                    }

                    try {
                        EventLogger.currentTime();
                        EventLogger.upload(adInfo);
                    } catch (Exception e1) {

                    }

                    // setValue changes the entry without structurally modifying the map, so the
                    // entrySet iteration can continue.
                    e.setValue(adInfo);
                    if (manager.adInfoHolders.containsKey(adId)) {
                        manager.adInfoHolders.get(adId).cachedAdInfo = adInfo;
                    }
                }

                // Runs after all ids are processed, even if some of them were skipped.
                manager.onAdInfoUpdated();
            } catch (Exception e) {
                // Errors outside the per-id try blocks, such as from resetCache or
                // onAdInfoUpdated, are reported as a single UNKNOWN failure.
                AdEventDispatcher.notifyFailed(WebError.UNKNOWN, e.getMessage());
            } finally {
                // Running checkState in finally keeps the manager's state evaluation going even
                // after a failed refresh.
                manager.checkState();
            }
        }
    }

    public BackgroundRefreshTask(AdManager manager) {
        this.manager = manager;
    }
}
