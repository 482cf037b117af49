/*
 * Reacts to an ad being closed by marking the manager as not showing and re-checking state. When
 * the closed ad maps through adKeys to cached data and refreshOnClose is set, it also resets the
 * cache on the shared executor. It then uploads each cached entry again in the background.
 */
package ads.core;

import java.util.Map;

import logging.EventLogger;

public final class ClosedAdListener extends AdListener {

    public final AdManager manager;

    @Override
    public final void onClosedAd(final String adId) {
        // The closed ad id is first mapped through adKeys, and the cache is looked up by that
        // mapped key.
        if (manager.adKeys.containsKey(adId)
                && manager.adInfos.containsKey(manager.adKeys.get(adId))) {
            final AdInfo adInfo = manager.adInfos.get(manager.adKeys.get(adId));

            // The reset and re-upload only run when refreshing on close is enabled and the cached
            // value for the key is non-null.
            if (manager.refreshOnClose && adInfo != null) {
                TaskRunner.executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // This runs on an executor thread, after onClosedAd has already returned
                        // and cleared the showing flag.
                        manager.resetCache();

                        for (Map.Entry<String, AdInfo> e : manager.adInfos.entrySet()) {
                            AdInfo info = e.getValue();

                            try {
                                EventLogger.currentTime();
                                EventLogger.upload(info);
                            } catch (Exception e1) {

                            }

                            e.setValue(info);
                        }
                    }
                });
            }
        }

        // These two steps run for every close, even for unknown ids, so that background refresh
        // can resume.
        manager.showing = false;
        manager.checkState();
    }

    public ClosedAdListener(AdManager manager) {
        this.manager = manager;
    }
}
