/*
 * Supplies a script reference and an ad-tag address for swipe interstitials, chosen by the
 * environment EndPointBase reports as current. Seven maps go into endPoints in EndPointName
 * ordinal order, each holding an AD and an ADTAG value. The no-argument get returns ADTAG.
 */
package com.jalreza.common.endpoint;

import java.util.ArrayList;
import java.util.HashMap;

public class SwipeInterstitialEndPoint extends EndPointBase {
    {
        // PRODUCTION
        endPoints = new ArrayList<HashMap<EndPointType, String>>() {{
            add(EndPointName.PRODUCTION.ordinal(), new HashMap<EndPointType, String>() {{
                // AD is an HTML attribute fragment with its own escaped quotes, not a bare URL. It
                // is identical in all seven environments, and only ADTAG varies.
                put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                // Production maps ADTAG to an empty string instead of leaving the key out, so
                // get() returns an empty string here rather than null.
                put(EndPointType.ADTAG, "");
            }});
            // STAGE0
            add(EndPointName.STAGE.ordinal(), new HashMap<EndPointType, String>() {{
            	put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                // The non-production ADTAG values begin with // and have no scheme, so they take
                // the scheme of whatever they are resolved against.
                put(EndPointType.ADTAG, "//stage-ad.vendor.example/ad");
            }});

            // STAGE2
            add(EndPointName.STAGE2.ordinal(), new HashMap<EndPointType, String>() {{
            	put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                put(EndPointType.ADTAG, "//stage2-ad.vendor.example/ad");
            }});

            // STAGE3
            add(EndPointName.STAGE3.ordinal(), new HashMap<EndPointType, String>() {{
            	put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                put(EndPointType.ADTAG, "//stage3-ad.vendor.example/ad");
            }});

            // STAGE4
            add(EndPointName.STAGE4.ordinal(), new HashMap<EndPointType, String>() {{
            	put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                put(EndPointType.ADTAG, "//stage4-ad.vendor.example/ad");
            }});

            // BLUE
            add(EndPointName.BLUE.ordinal(), new HashMap<EndPointType, String>() {{
            	put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                put(EndPointType.ADTAG, "//blue-ad.vendor.example/ad");
            }});

            // GREEN
            add(EndPointName.GREEN.ordinal(), new HashMap<EndPointType, String>() {{
            	put(EndPointType.AD, "src=\"https://js.vendor.example/js/vendor.js?20120726\"");
                put(EndPointType.ADTAG, "//green-ad.vendor.example/ad");
            }});
        }};
    }

    /**
     * Defaults to ADTAG, unlike the native table, whose no-argument get returns AD.
     */
    public String get() {
        return get(EndPointType.ADTAG);
    }

    /**
     * The list holds seven maps, so the current environment's ordinal must be below seven for this
     * lookup.
     */
    @Override
    public String get(EndPointType type) {
        return endPoints.get(getCurrentEndPoint().ordinal()).get(type);
    }
}
