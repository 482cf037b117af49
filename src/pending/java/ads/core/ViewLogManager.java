/*
 * Keeps a list of view log entries in a serialized file under the app's files directory, shared as
 * a single instance. The first getInstance call creates the file if needed, loads the list and
 * starts a Timer that runs ViewLogUploadTask. New entries go through addEntry, which drops
 * duplicate tokens, prunes old sent entries and rewrites the file. The upload task reads the same
 * list and the enabled flag and saves after each pass.
 */
package ads.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import logging.EventLogger;

public final class ViewLogManager {

    public static ViewLogManager instance = null;
    public static String logFilePath = "";
    public Timer timer;
    public ArrayList<ViewLog> logs = new ArrayList<>();
    /**
     * addEntry clears this flag while it changes the list, and the upload loop stops when it sees
     * false.
     */
    public boolean enabled = true;

    static {
        // The path is built when the class is first used, so EventLogger.context must already be
        // set by then.
        logFilePath = EventLogger.context.getFilesDir().getAbsolutePath() + "/WebApiManager/viewlog/viewlog.log";
    }

    /**
     * Only the first call uses its arguments; later calls return the existing instance and ignore
     * the interval and URL they pass.
     */
    public static synchronized ViewLogManager getInstance(int uploadInterval, String uploadUrl) {
        if (instance == null) {
            instance = new ViewLogManager();

            synchronized (instance) {
                if (instance.timer == null) {
                    File logFile = new File(logFilePath);

                    // A freshly created file is empty, so the load that follows fails to
                    // deserialize and starts with an empty list.
                    if (!logFile.exists()) {
                        try {
                            logFile.getParentFile().mkdirs();
                            logFile.createNewFile();
                        } catch (Exception e) {
                        }
                    }

                    // Loading also starts the upload timer, which is why it is guarded by timer ==
                    // null.
                    instance.load(uploadInterval, uploadUrl);
                }
            }
        }
        return instance;
    }

    public final void load(int uploadInterval, String uploadUrl) {
        synchronized (this) {
            ArrayList<ViewLog> loaded = new ArrayList<>();

            // A missing, empty or unreadable file, or any deserialization error, leaves the list
            // empty instead of failing.
            try {
                FileInputStream fi = new FileInputStream(new File(logFilePath));
                ObjectInputStream oi = new ObjectInputStream(fi);

                loaded = (ArrayList<ViewLog>) oi.readObject();
                oi.close();
                fi.close();
            } catch (Exception e) {
            }

            // The previous list is replaced, not merged, so entries held in memory before the load
            // are dropped.
            logs = loaded;

            timer = new Timer();
            ViewLogUploadTask task = new ViewLogUploadTask(this, uploadUrl);
            // The interval is in seconds; values below 1 become 20, which gives an upload every
            // 20000 ms starting right away.
            if (uploadInterval < 1) {
                uploadInterval = 20;
            }
            timer.schedule(task, 0, uploadInterval * 1000);
        }
    }

    public final synchronized void save() {
        try {
            // Each save overwrites the whole file with the current list; a failure is only
            // printed, so the in-memory list stays ahead of the file.
            FileOutputStream fo = new FileOutputStream(new File(logFilePath));
            ObjectOutputStream oo = new ObjectOutputStream(fo);
            oo.writeObject(logs);
            oo.close();
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes entries that are both sent and older than the given number of minutes; unsent
     * entries are kept however old they are.
     */
    public final synchronized void removeExpired(int expirationMinutes) {
        Calendar expirationTime = Calendar.getInstance();
        expirationTime.add(Calendar.MINUTE, -expirationMinutes);
        ArrayList<ViewLog> expiredLogs = new ArrayList<>();

        for (int i = logs.size() - 1; i >= 0; i--) {
            ViewLog log = logs.get(i);
            // For example, with 60 minutes, a sent entry created 90 minutes ago is removed, while
            // a sent entry 30 minutes old and an unsent one 90 minutes old stay.
            if (expirationTime.getTime().after(log.createdAt) && log.sent) {
                expiredLogs.add(log);
            }
        }

        if (expiredLogs.isEmpty()) {
            return;
        }

        logs.removeAll(expiredLogs);
    }

    /**
     * Does a linear scan comparing tokens with equals, so every stored entry needs a non-null
     * token.
     */
    public final synchronized boolean hasToken(ViewLog viewLog) {
        String.format("viewLogToken: %s", viewLog.token);
        String token = viewLog.token;

        for (int i = 0; i < logs.size(); i++) {
            ViewLog log = logs.get(i);
            if (log.token.equals(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false, and changes nothing, when an entry with the same token already exists;
     * otherwise it returns true.
     */
    public final synchronized boolean addEntry(ViewLog log, int expirationMinutes) {
        if (hasToken(log)) {
            return false;
        } else {
            // Pausing uploads here makes the running upload loop return before the list is pruned
            // and appended.
            enabled = false;
        }

        try {
            removeExpired(expirationMinutes);
            logs.add(log);
            save();
            EventLogger.log(null);
        } catch (Exception e) {
        } finally {
            // The flag is restored even if pruning or appending throws, so uploads can resume on
            // the next timer tick.
            enabled = true;
        }

        // True means the entry was not a duplicate, not that it was saved; save() handles its own
        // errors.
        return true;
    }
}
