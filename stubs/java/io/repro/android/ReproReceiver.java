package io.repro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Repro SDK's push receiver (not served on Maven Central): the members the app
 * calls only. It keeps each push it is handed in memory instead of showing a notification.
 */
public class ReproReceiver extends BroadcastReceiver {
    private static final List<Intent> handledPushes = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void onReceive(Context context, Intent intent) {
        handledPushes.add(intent);
    }

    /** The pushes Repro has handled so far. */
    public static List<Intent> handledPushes() {
        return new ArrayList<>(handledPushes);
    }
}
