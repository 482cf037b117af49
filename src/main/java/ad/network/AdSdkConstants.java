/*
 * Holds the ad SDK endpoint as an https URL string built once with Uri.Builder.
 */
package ad.network;

import android.net.Uri;

public final class AdSdkConstants {
  public static final String sdkUrl = new Uri.Builder().scheme("https").authority("vdapp.nend.net").path("v2/ad/sdk").toString();
}
