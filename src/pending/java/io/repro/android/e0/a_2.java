/*
 * Loads a set of event files into one JSON chunk for upload, along with a shared context object.
 * The constructor parses each file and replaces its "tracked_at" value with one derived from
 * startTime. It also records whether any event name is in the set that needs user data, and
 * whether a move-to-background event appeared. Files that fail to parse or whose time cannot be
 * fixed are passed to c0_2.a and skipped. a() then builds the payload, and b() reports whether any
 * event was kept.
 */
package io.repro.android.e0;

import io.repro.android.c0_2;
import io.repro.android.d_2;
import io.repro.android.n_2;
import io.repro.android.u_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class a_2 {

    /**
     * Event names whose presence makes a() add a "user" entry from u_2.h() to the chunk.
     */
    private static final Set<String> a = new HashSet<String>() {{
        add("___repro___move_to_foreground");
        add("___repro___set_user_profile");
    }};

    private JSONArray b = new JSONArray();
    private JSONObject c;
    /**
     * Becomes true once any loaded event name is in the set above; later events never reset it.
     */
    private boolean d = false;
    /**
     * True once a "___repro___move_to_background" event is loaded; the uploader reads it to decide
     * how to clean up after the upload.
     */
    public boolean e = false;

    public a_2(File[] files, JSONObject context, long startTime) {
        this.c = context;
        for (File eventFile : files) {
            JSONObject json;
            try {
                FileInputStream inputStream = new FileInputStream(eventFile);
                json = c0_2.a(inputStream);

                if (json == null) {
                    n_2.e("EventChunk: failed to load json from event file.");
                    c0_2.a(eventFile);
                    continue;
                }

                // A missing "tracked_at" or "name" key throws JSONException, which the catch below
                // handles by passing the file to c0_2.a.
                String rawFixedTime = json.getString("tracked_at");
                String fixedTime = io.repro.android.g0.a_2.a(rawFixedTime, startTime);
                if (fixedTime == null || fixedTime.isEmpty()) {
                    n_2.e("EventChunk: failed to get fixed time.");
                    c0_2.a(eventFile);
                    continue;
                }

                json.put("tracked_at", fixedTime);

                String eventName = json.getString("name");

                if (!d) {
                    d = a.contains(eventName);
                }

                if (!e) {
                    e = eventName.equals("___repro___move_to_background");
                }
                
                b.put(json);
            } catch (FileNotFoundException e) {
                d_2.a("EventFileUtil: Failed to load an event file.", e);
            } catch (JSONException | NullPointerException e) {
                n_2.d("EventFileUtil: Failed to get data from json.", e);
                c0_2.a(eventFile);
            }
        }
    }

    /**
     * Returns null if building the JSON fails. The "user" key is present only when a matching
     * event name was seen.
     */
    public JSONObject a() {
        try {
            return new JSONObject() {{
                put("context", a_2.this.c);
                put("events", a_2.this.b);
                if (a_2.this.d) {
                    put("user", u_2.h());
                }
            }};
        } catch (JSONException e) {
            d_2.a("Failed to build event chunk json.", e);
        }

        return null;
    }

    /**
     * False when every file was skipped, so the uploader can report Failed without a network call.
     */
    public boolean b() {
        return b.length() != 0;
    }

}
