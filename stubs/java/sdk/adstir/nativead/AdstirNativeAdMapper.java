package sdk.adstir.nativead;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public class AdstirNativeAdMapper extends UnifiedNativeAdMapper {
}
