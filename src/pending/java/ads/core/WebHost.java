/*
 * Accessors for name, path, title, URL and three counts, plus file resolution, reset and settings.
 */
package ads.core;

import java.io.File;

public interface WebHost {
    String getName();

    String getPath();

    String getTitle();

    String getUrl();

    int getSize();

    int getCount();

    int getLimit();

    File resolveFile(String s);

    void reset();

    WebSettings2 getSettings();
}
