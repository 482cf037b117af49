package sdk.adstir.common;

import android.content.Context;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public final class DeviceInfo {
    public final String packageName;

    private DeviceInfo(String packageName) {
        this.packageName = packageName;
    }

    public static DeviceInfo from(Context context) {
        return new DeviceInfo(context.getPackageName());
    }
}
