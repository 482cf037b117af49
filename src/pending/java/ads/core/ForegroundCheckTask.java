/*
 * Runs on the manager's foreground timer, every 60000 ms after AdLoadTask schedules it. It calls
 * manager.checkState() only while the process importance is foreground or visible.
 */
package ads.core;

import android.app.ActivityManager;

import java.util.TimerTask;

public final class ForegroundCheckTask extends TimerTask {

    public final AdManager manager;

    @Override
    public final void run() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        boolean hasWindow =
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        // Ticks while the app is in the background do nothing, so state checks happen only while
        // it is on screen.
        if (hasWindow) {
            manager.checkState();
        }
    }

    public ForegroundCheckTask(AdManager manager) {
        this.manager = manager;
    }
}
