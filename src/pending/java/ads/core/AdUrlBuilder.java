/*
 * Builds ad request URLs by appending device, app and settings values as query parameters to a
 * given base URL. It also holds the ad context and collaborators that UrlOpener and UrlPinger
 * reach through when they handle clicks in the ad activity. Any failure while building returns the
 * base URL unchanged.
 */
package ads.core;

import android.os.Build;

import androidx.annotation.NonNull;

public final class AdUrlBuilder implements AdWebHandler {

    public final WebApiMarker adContext;
    public final device.DeviceInfo deviceInfo;
    public final ViewLogManager viewLog;
    public final SessionInfo sessionInfo;
    public final SettingsStore settings;
    public final TimingInfo timing;
    public final AdParams params;
    public Thread thread;

    /**
     * Each parameter comes from Build, AppEnvironment or the stored settings at call time, so a
     * repeated call reflects current values such as the network type.
     */
    public final String buildUrl(String url) {
        try {
            UrlQueryBuilder urlBuilder = new UrlQueryBuilder(url);

            urlBuilder.appendParam("plt", "android");
            urlBuilder.appendParam("appid", AppEnvironment.appId);
            urlBuilder.appendParam("lang", AppEnvironment.language);
            urlBuilder.appendParam("dvbrnd", Build.BRAND);
            urlBuilder.appendParam("dvnm", Build.DEVICE);
            urlBuilder.appendParam("dpw", Integer.toString(AppEnvironment.displayWidth));
            urlBuilder.appendParam("dph", Integer.toString(AppEnvironment.displayHeight));
            urlBuilder.appendParam("osv", Build.VERSION.RELEASE);
            urlBuilder.appendParam("dpr", Float.toString(AppEnvironment.devicePixelRatio));
            urlBuilder.appendParam("gaid", AppEnvironment.advertisingId);
            urlBuilder.appendParam("nws", AppEnvironment.networkType());
            urlBuilder.appendParam("sdkv", "1.1.16");
            urlBuilder.appendParam("appv", Integer.toString(AppEnvironment.appVersion));
            // Reading the settings is part of the try block, so a failure there also falls back to
            // the plain URL.
            urlBuilder.appendParam("conversion_trace_mode", settings.getSettings().conversionTraceMode);

            return urlBuilder.toString();
        } catch (Exception e1) {
            // Returning the input keeps the request usable without the extra parameters rather
            // than failing the caller.
            return url;
        }
    }

    /**
     * adContext is later cast to HtmlBasedAdActivity by the click handlers, so it must be an
     * instance of that activity for them to work.
     */
    public AdUrlBuilder(WebApiMarker adContext, device.DeviceInfo deviceInfo, ViewLogManager viewLog,
                        SessionInfo sessionInfo, SettingsStore settings, TimingInfo timing, @NonNull AdParams params) {

        this.adContext = adContext;
        this.deviceInfo = deviceInfo;
        this.viewLog = viewLog;
        this.sessionInfo = sessionInfo;
        this.settings = settings;
        this.timing = timing;
        this.params = params;
    }
}
