/*
 * Static registry mapping keys to uploaders, with every access synchronized on the class. a()
 * prunes each entry whose key differs from the name of u_2.l() and whose uploader is null or no
 * longer running.
 */
package io.repro.android.e0;

import io.repro.android.n_2;
import io.repro.android.u_2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class c_2 {

    private static final Map<String, b_2> a = new HashMap<>();

    public static synchronized b_2 a(String key) {
        return a.get(key);
    }

    public static synchronized void a(String key, b_2 uploader) {
        a.put(key, uploader);
    }

    public static synchronized void b(String key) {
        a.remove(key);
    }

    /**
     * A null key or a null current file never matches, so such entries are kept only while their
     * uploader is running.
     */
    public static synchronized void a() {
        File current = u_2.l();
        String currentName = current == null ? null : current.getName();
        Iterator<Map.Entry<String, b_2>> iter = a.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, b_2> next = iter.next();
            String name = next.getKey();
            if (name != null && name.equals(currentName)) {
                continue;
            }
            b_2 uploader = next.getValue();
            if (uploader != null && uploader.d()) {
                continue;
            }

            // otherwise, this uploader is stale
            n_2.e("EventChunkUploaderList: will delete old chunk uploader, name: " + name);
            iter.remove();
        }
    }

}
