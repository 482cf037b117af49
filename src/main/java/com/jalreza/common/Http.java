/*
 * Fetches an image from a URL and decodes its bytes into a Bitmap in one blocking call.
 */
package com.jalreza.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * HTTP helpers of the adstir code.
 */
public final class Http {
    private Http() {}

    /** Downloads and decodes an image; null when it cannot be read. */
    public static Bitmap loadBitmap(String url) {
        // try-with-resources closes the stream on both return and exception; a malformed URL
        // throws MalformedURLException, an IOException, so it is logged and also ends in null.
        try (InputStream input = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Log.e(e);
            return null;
        }
    }
}
