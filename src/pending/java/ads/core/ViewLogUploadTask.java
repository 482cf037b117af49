/*
 * Runs on the view log timer and hands each upload pass to the shared executor, so the timer
 * thread does not block on the network. A pass POSTs each unsent entry's body to the upload URL
 * and marks the entry as sent on a 200 response. It stops when the list is exhausted or the
 * manager's enabled flag turns false. Afterwards it saves the list so the sent flags persist.
 */
package ads.core;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.TimerTask;

import logging.EventLogger;

public final class ViewLogUploadTask extends TimerTask {

    public final ViewLogManager logManager;
    public final String uploadUrl;

    @Override
    public final synchronized void run() {
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public final void run() {
                // There is no pass when the list is empty or when AppEnvironment.networkType()
                // returns an empty string.
                if (logManager.logs.isEmpty() || AppEnvironment.networkType().equals("")) {
                    return;
                }

                // Only the last entry's sent flag is checked when deciding whether to start a
                // pass.
                if (logManager.enabled && !logManager.logs.get(logManager.logs.size() - 1).sent) {
                    HttpURLConnection c = null;

                    try {
                        for (Iterator<ViewLog> i = logManager.logs.iterator();; ) {
                            // Re-checking enabled before each entry lets addEntry stop the loop
                            // before it changes the list.
                            if (!i.hasNext() || !logManager.enabled) {
                                return;
                            }

                            ViewLog log = i.next();

                            // Entries already sent are skipped, so a pass only sends what earlier
                            // passes did not confirm.
                            if (log.sent) {
                                continue;
                            }

                            c = (HttpURLConnection) new URL(uploadUrl).openConnection();
                            c.setRequestMethod("POST");
                            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            // The length header counts the bytes of the body in the platform's
                            // default encoding.
                            c.setRequestProperty("Content-Length", "" + log.body.getBytes().length);
                            c.setUseCaches(false);
                            c.setDoInput(true);
                            c.setDoOutput(true);

                            DataOutputStream os = new DataOutputStream(c.getOutputStream());
                            os.writeBytes(log.body);
                            os.flush();
                            os.close();

                            try {
                                // Reading the response stream throws IOException for error
                                // statuses, so such an entry stays unsent and the loop moves on.
                                InputStream is = c.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                                StringBuffer sb = new StringBuffer();
                                String line = null;

                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                    sb.append('\r');
                                }

                                reader.close();
                                is.close();

                                // Only status 200 marks the entry as sent; any other successful
                                // status leaves it to be sent again on a later pass.
                                if (String.valueOf(c.getResponseCode()).equals("200")) {
                                    log.sent = true;
                                    EventLogger.log(null);
                                }
                            } catch (IOException e) {
                                e.getMessage();
                                EventLogger.log(null);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        EventLogger.log(null);
                    } finally {
                        if (c != null) {
                            c.disconnect();
                        }

                        // The save runs however the pass ended, so entries marked sent so far are
                        // written to the file.
                        logManager.save();
                    }
                }
            }
        });
    }

    public ViewLogUploadTask(ViewLogManager logManager, String uploadUrl) {
        this.logManager = logManager;
        this.uploadUrl = uploadUrl;
    }
}
