/*
 * Maps the current environment to its two user-event URLs, AD and INIT, for production and stage.
 */
package com.jalreza.common.endpoint;

import java.util.ArrayList;
import java.util.HashMap;

public class UserEventEndPoint extends EndPointBase {
    {
        // PRODUCTION
        endPoints = new ArrayList<HashMap<EndPointType, String>>(){{
            // Only two maps are added, so the current environment's ordinal must be 0 or 1, or get
            // throws IndexOutOfBoundsException.
            add(EndPointName.PRODUCTION.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://uev.vendor.example/ml");
                put(EndPointType.INIT, "https://uev.vendor.example/pk");
            }});

            // STAGE0
            add(EndPointName.STAGE.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage-uev.vendor.example/ml");
                put(EndPointType.INIT, "https://stage-uev.vendor.example/pk");
            }});
        }};
    }

    /**
     * Returns null for any type other than AD or INIT.
     */
    @Override
    public String get(EndPointType type) {
        return endPoints.get(getCurrentEndPoint().ordinal()).get(type);
    }
}
