/*
 * Uploads event chunks on a background task submitted to the executor from c0_2.c. Each pass of
 * the loop sleeps b milliseconds, then checks opt-in and that the session id still matches. It
 * then builds the context, adding device extras until an upload carrying them succeeds, and writes
 * the context to context.json. Finally it collects the event files, builds a chunk with a_2,
 * uploads it and applies the outcome. The synchronized running flag a ends the loop when cleared,
 * and c_2 reads it through d() to decide which uploaders are stale.
 */
package io.repro.android.e0;

import io.repro.android.c0_2;
import io.repro.android.n_2;
import io.repro.android.q_2;
import io.repro.android.u_2;
import io.repro.android.w_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {

    /**
     * Upload outcome. Succeeded means a 2xx response; Failed means a 4xx other than 429, or an
     * empty or unbuildable chunk. DoNext means a retriable error.
     */
    public enum f_2 {
        Succeeded, Failed, DoNext
    }

    private File e_3;
    public int b;
    private long c;
    private String f;
    /**
     * Running flag, read and written only through the synchronized a(boolean) and d() so the loop
     * thread and other callers see the same value.
     */
    private boolean a = false;
    private final ExecutorService d;
    /**
     * Counts DoNext outcomes for chunks that contained a background event; nothing shown here
     * resets it.
     */
    private int g = 0;
    /**
     * Set after a successful upload whose context held "extras"; from then on extras are no longer
     * added.
     */
    private boolean h = false;

    public b_2(File chunkDir, int uploadIntervalMillis, long startTime, String sessionId) {
        d = c0_2.c("io.repro.android.EventChunkUploader");
        this.e_3 = chunkDir;
        this.b = uploadIntervalMillis;
        this.c = startTime;
        this.f = sessionId;
    }

    public synchronized void a(boolean running) {
        this.a = running;
    }

    public synchronized boolean d() {
        return this.a;
    }

    public void e() {
        d.execute(new Runnable() {
            @Override
            public void run() {
                // Set before the loop so while(d()) runs at least one pass.
                a(true);
                while (d()) {
                    try {
                        // waits before processing.
                        Thread.sleep(b);
                    } catch (InterruptedException e) {
                        n_2.d("EventChunkUploader: interrupted when waiting for next upload interval", e);
                        a(false);
                        return;
                    }

                    // check opt-in state is still true
                    if (!q_2.c()) {
                        n_2.e("EventChunkUploader: user opted out.");
                        a(false);
                        return;
                    }

                    // check whether the process is not outdated
                    if (!f.equals(io.repro.android.f_2.f())) {
                        n_2.e("EventChunkUploader: runs on another session. This Uploader Session ID: " + f + " Config's Session ID: + " + io.repro.android.f_2.f());
                        a(false);
                        return;
                    }

                    // Context for this session id; a null value stops the loop below.
                    final JSONObject context = u_2.a(f);

                    // Extras are added only while h is false; the null check keeps a(JSONObject)
                    // from receiving null.
                    if (!h && context != null) {
                        a(context);
                    }

                    if (context == null) {
                        n_2.e("EventChunkUploader: context json object was null.");
                        a(false);
                        return;
                    }

                    // Refreshes context.json, but only if that file already exists in the chunk
                    // directory.
                    b(context);

                    // make candidates of uploading event files
                    final File[] eventFiles = io.repro.android.message.o.b_2.a(e_3);
                    // With no files left the loop ends instead of waiting for another interval.
                    if (eventFiles == null || eventFiles.length == 0) {
                        // サーバーに送るべきファイルがないので処理終了
                        n_2.e("EventChunkUploader: there are no event files, stop uploading.");
                        a(false);
                        return;
                    }

                    // make chunk
                    final a_2 chunk = new a_2(eventFiles, context, c);
                    final JSONObject json = chunk.a();
                    // Skips the network when the chunk is empty or its JSON failed. For example,
                    // if every file was unreadable, the result is Failed.
                    f_2 result = (!chunk.b() || json == null) ? f_2.Failed : c(json.toString());
                    a(result, chunk.e, json, eventFiles);
                }

                n_2.e("EventChunkUploader: finished all uploads");
            }
        });
    }

    /**
     * Collects the device id, app version, OS version and locale from w_2, skipping null values,
     * and puts them under "extras" only if at least one exists.
     */
    private void a(JSONObject context) {
        try {
            final JSONObject extras = new JSONObject();

            final String deviceId = w_2.b();
            if (deviceId != null) {
                extras.put(w_2.e, deviceId);
            }

            final String appVersion = w_2.c();
            if (appVersion != null) {
                extras.put(w_2.f, appVersion);
            }

            final String osVersion = w_2.a();
            if (osVersion != null) {
                extras.put(w_2.h, osVersion);
            }

            final String locale = w_2.d();
            if (locale != null) {
                extras.put(w_2.g, locale);
            }

            if (extras.length() == 0) {
                return;
            }

            context.put("extras", extras);
        } catch (JSONException e) {
            n_2.c("EventChunkUploader#putExtras: Failed to put extras into the context. " + e.getMessage());
        }
    }

    /**
     * Succeeded falls through to Failed, so both outcomes clean up the sent files. If the chunk
     * held a background event, the loop stops and c0_2.a receives the whole directory; otherwise
     * each file is passed to it. DoNext leaves the files for the next pass. With a background
     * event, g steps 0→1→2→3 on three retries, and the fourth DoNext stops the loop. Without one,
     * retries are unlimited.
     */
    private void a(f_2 result, boolean movedToBackground, JSONObject json, File[] eventFiles) {
        switch (result) {
            case Succeeded:
                JSONObject contextJson = json.optJSONObject("context");
                if (contextJson != null) {
                    if (contextJson.has("extras")) {
                        h = true;
                    }
                }
                // falls through
            case Failed:
                if (movedToBackground) {
                    a(false);
                    c0_2.a(e_3);
                } else {
                    for (File eventFile : eventFiles) {
                        c0_2.a(eventFile);
                    }
                }
                break;
            case DoNext:
                if (movedToBackground) {
                    n_2.e("EventChunkUploader: retry count " + g);
                    if (g <= 2) {
                        n_2.e("EventChunkUploader: will retry");
                        g++;
                    } else {
                        n_2.e("EventChunkUploader: reached max retry count.");
                        a(false);
                    }
                }
                break;
        }
    }

    /**
     * Failure is tolerated: the write is tried twice and a second IOException is only logged.
     */
    private void b(JSONObject context) {
        File contextFile = new File(e_3, "context.json");
        if (!contextFile.exists()) {
            n_2.e("EventChunkUploader: context json doesn't exist");
            return;
        }

        try {
            c0_2.a(context, contextFile, false);
        } catch (IOException e1) {
            n_2.d("EventChunkUploader: failed write context information to file for the first time.", e1);

            // retry once
            try {
                c0_2.a(context, contextFile, false);
            } catch (IOException e2) {
                n_2.d("EventChunkUploader: failed write context information to file for the second time.", e2);
            }
        }
    }

    /**
     * Sends a compressed body when f_2.j() is true, falling back to plain text if compression
     * returns null, with a 15000 ms timeout. IOException, IllegalStateException and a null
     * response map to DoNext. The 429 check runs first, so 429 gives DoNext while 404 gives
     * Failed; a 3xx such as 302 also gives DoNext.
     */
    private f_2 c(String data) {
        n_2.e("EventChunkUploader: start uploading.");

        io.repro.android.f0.b.a_2 response = null;

        try {
            io.repro.android.f0.a.b_2 client = new io.repro.android.f0.a.b_2();

            if (io.repro.android.f_2.j()) {
                io.repro.android.f0.a.a_2 request = b(data);
                if (request != null) {
                    response = client.a(request, 15000L, true);
                } else {
                    // fallback to plain text
                    response = client.a(a(data), 15000L, false);
                }
            } else {
                response = client.a(a(data), 15000L, false);
            }
        } catch (IOException | IllegalStateException e) {
            n_2.d("EventChunkUploader: get IOException or IllegalStateException error, will retry", e);
            return f_2.DoNext;
        }

        if (response == null) {
            n_2.e("EventChunkUploader: response is null");
            return f_2.DoNext;
        }

        int statusCode = response.b();

        if (a(statusCode)) {
            n_2.e("EventChunkUploader: failed to upload. will retry. status code: " + statusCode);
            return f_2.DoNext;
        } else if (statusCode >= 200 && statusCode < 300) {
            n_2.e("EventChunkUploader: succeeded to upload");
            return f_2.Succeeded;
        } else if (statusCode >= 400 && statusCode < 500) {
            n_2.e("EventChunkUploader: failed to upload. status code: " + statusCode);
            return f_2.Failed;
        } else {
            n_2.e("returned invalid status: " + statusCode);
            return f_2.DoNext;
        }
    }

    /**
     * Retriable statuses: 429 and any 5xx.
     */
    private boolean a(int code) {
        return code == 429 || (code >= 500 && code < 600);
    }

    /**
     * Plain request: POST to f_2.h.b() with the SDK token and a JSON content type, and 15000 ms
     * for both timeouts.
     */
    private io.repro.android.f0.a.a_2 a(final String data) {
        return
                new io.repro.android.f0.a.a_2.b_2(io.repro.android.f0.a.a_2.c_2.POST,
                        io.repro.android.f_2.h.b())
                        .a(a())
                        .b(c())
                        .a(data)
                        .a(Integer.valueOf(15000)).b(Integer.valueOf(15000)).a();
    }

    private Map<String, String> a() {
        return new HashMap<String, String>() {{
            put("X-Repro-SDK-Token", io.repro.android.f_2.h());
        }};
    }

    private Map<String, String> c() {
        return new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};
    }

    /**
     * Compresses the body with io.repro.android.e.a. Null tells c(String) to fall back to plain
     * text; otherwise the URL gets "?compression-method=deflate" and headers from b().
     */
    private io.repro.android.f0.a.a_2 b(final String data) {
        final byte[] body = io.repro.android.e.a(data);
        if (body == null) {
            n_2.e("Failed to compress the data. Will upload in plain text.");
            return null;
        }

        return
                new io.repro.android.f0.a.a_2.b_2(io.repro.android.f0.a.a_2.c_2.POST,
                        io.repro.android.f_2.h.b() + "?compression-method=deflate")
                        .a(b())
                        .b(c())
                        .a(body)
                        .a(Integer.valueOf(15000)).b(Integer.valueOf(15000)).a();
    }

    /**
     * Headers for the compressed request: the SDK token plus Content-Encoding deflate.
     */
    private Map<String, String> b() {
        return new HashMap<String, String>() {{
            put("X-Repro-SDK-Token", io.repro.android.f_2.h());
            put("Content-Encoding", "deflate");
        }};
    }
}
