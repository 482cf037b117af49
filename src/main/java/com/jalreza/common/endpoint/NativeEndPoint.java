/*
 * Holds one native ad request URL per environment and returns the one for the environment
 * EndPointBase reports as current. The initializer fills endPoints with seven single-entry maps in
 * EndPointName ordinal order, and both getters read from them.
 */
package com.jalreza.common.endpoint;

import java.util.ArrayList;
import java.util.HashMap;

public class NativeEndPoint extends EndPointBase {
    {
        // PRODUCTION, STAGE0 ~ STAGE4, BLUE, GREEN
        endPoints = new ArrayList<HashMap<EndPointType, String>>() {{
            // PRODUCTION
            add(EndPointName.PRODUCTION.ordinal(), new HashMap<EndPointType, String>() {{
                // Each map holds only AD, so any other EndPointType yields null from the lookup.
                // The list ends up with seven maps, so the current environment's ordinal must be
                // below seven, or the list lookup throws.
                put(EndPointType.AD, "https://ad.vendor.example/nad");
            }});

            // STAGE0
            add(EndPointName.STAGE.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage-ad.vendor.example/nad");
            }});

            // STAGE2
            add(EndPointName.STAGE2.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage2-ad.vendor.example/nad");
            }});

            // STAGE3
            add(EndPointName.STAGE3.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage3-ad.vendor.example/nad");
            }});

            // STAGE4
            add(EndPointName.STAGE4.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage4-ad.vendor.example/nad");
            }});

            // BLUE
            add(EndPointName.BLUE.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://blue-ad.vendor.example/nad");
            }});

            // GREEN
            add(EndPointName.GREEN.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://green-ad.vendor.example/nad");
            }});
        }};
    }

    /**
     * Returns the AD URL, the only kind this table stores.
     */
    public String get() {
        return get(EndPointType.AD);
    }

    /**
     * Picks the map at the current environment's ordinal, then the URL for the given type.
     */
    @Override
    public String get(EndPointType type) {
        return endPoints.get(getCurrentEndPoint().ordinal()).get(type);
    }
}
