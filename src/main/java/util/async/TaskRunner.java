/*
 * Runs each task on one shared cached thread pool, so tasks may run at the same time and in any
 * order.
 */
package util.async;

import android.app.Activity;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ad set-up work off the main thread.
 */
public final class TaskRunner {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskRunner() {}

    public static void execute(Activity activity, Runnable task) {
        executor.execute(task);
    }
}
