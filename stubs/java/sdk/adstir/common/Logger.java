package sdk.adstir.common;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public final class Logger {
    private Logger() {}

    public static void log(Throwable e) {
        android.util.Log.w("Adstir", String.valueOf(e.getMessage()), e);
    }
}
