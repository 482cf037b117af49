/*
 * Supplies a fixed URL to the ad request manager and decodes the returned bytes into a Bitmap.
 * Decoding holds the shared NativeAdBinder.DECODE_LOCK, so at most one decode runs at a time. Null
 * bytes, undecodable data, out-of-memory and IllegalStateException all yield null.
 */
package ad.bridge;

import android.graphics.BitmapFactory;

import logging.Logger;

import app.ads.util.AdErrorHelper;

import request.AdRequestManager;

public final class BitmapRequest implements AdRequestManager.ResponseParser {
    public final String url;

    public BitmapRequest(String url) {
        this.url = url;
    }

    @Override
    public final String getRequestUrl() {
        return this.url;
    }

    @Override
    public final Object parse(byte[] bytes) {
        if (bytes != null) {
            try {
                synchronized (NativeAdBinder.DECODE_LOCK) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (OutOfMemoryError e) {
                // System.gc only asks the VM to collect. The failure is still logged with error 15
                // and null is returned.
                System.gc();
                Logger.e(3, AdErrorHelper.describeError(15), e);
                return null;
            } catch (IllegalStateException e2) {
                Logger.e(3, AdErrorHelper.describeError(15), e2);
                return null;
            }
        }
        return null;
    }
}
