package com.google.android.gms.ads.identifier;

import android.content.Context;

/**
 * Stand-in for play-services-ads-identifier's AdvertisingIdClient (not served on Maven Central):
 * with no Play services here, every device reports the zeroed id with ad tracking limited, as a
 * user who opted out would.
 */
public class AdvertisingIdClient {
  public static Info getAdvertisingIdInfo(Context context) {
    // Never blocks or throws, even on the main thread, where the Play services call throws
    // IllegalStateException.
    return new Info("00000000-0000-0000-0000-000000000000", true);
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTrackingEnabled;

    public Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTrackingEnabled;
    }
  }
}
