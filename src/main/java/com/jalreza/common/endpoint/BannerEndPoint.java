/*
 * Maps each environment to its banner ad URL and its VAST player base URL. The constructor fills a
 * list whose positions equal EndPointName ordinals. get picks the entry for whichever environment
 * EndPoint.getCurrentEndPoint reports, then the URL for the requested type.
 */
package com.jalreza.common.endpoint;

import static com.jalreza.common.endpoint.EndPointName.BLUE;
import static com.jalreza.common.endpoint.EndPointName.GREEN;
import static com.jalreza.common.endpoint.EndPointName.PRODUCTION;
import static com.jalreza.common.endpoint.EndPointName.STAGE;
import static com.jalreza.common.endpoint.EndPointName.STAGE2;
import static com.jalreza.common.endpoint.EndPointName.STAGE3;
import static com.jalreza.common.endpoint.EndPointName.STAGE4;
import static com.jalreza.common.endpoint.EndPointType.AD;
import static com.jalreza.common.endpoint.EndPointType.BANNER_VAST_PLAYER;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerEndPoint extends EndPointBase {

  public BannerEndPoint() {
    // add(index, value) needs index no larger than the current size, so these calls must run in
    // ordinal order from PRODUCTION (0) up to GREEN (6). Reordering the enum or these blocks would
    // shift or break the mapping.
    endPoints = new ArrayList<HashMap<EndPointType, String>>() {
      {
        add(PRODUCTION.ordinal(), new HashMap<EndPointType, String>() {
          {
            put(AD, "");
            put(BANNER_VAST_PLAYER, "");
          }
        });

        add(STAGE.ordinal(), new HashMap<EndPointType, String>() {
          {
            put(AD, "//stage.banner.example/serve");
            put(BANNER_VAST_PLAYER, "//stage-js.static.example/js/vp/");
          }
        });

        add(STAGE2.ordinal(), new HashMap<EndPointType, String>() {
          {
            put(AD, "//stage2.banner.example/serve");
            put(BANNER_VAST_PLAYER, "//stage-js.static.example/js/vp/");
          }
        });

        add(STAGE3.ordinal(), new HashMap<EndPointType, String>() {
          {
            put(AD, "//stage3.banner.example/serve");
            put(BANNER_VAST_PLAYER, "//stage-js.static.example/js/vp/");
          }
        });

        add(STAGE4.ordinal(), new HashMap<EndPointType, String>() {
          {
            put(AD, "//stage4.banner.example/serve");
            put(BANNER_VAST_PLAYER, "//stage-js.static.example/js/vp/");
          }
        });

        add(BLUE.ordinal(), new HashMap<EndPointType, String>() {
          {
            put(AD, "//blue.banner.example/serve");
            put(BANNER_VAST_PLAYER, "");
          }
        });

        add(GREEN.ordinal(), new HashMap<EndPointType, String>() {
          {
              put(AD, "//green.banner.example/serve");
              put(BANNER_VAST_PLAYER, "");
          }
        });
      }
    };
  }

  /**
   * The no-argument form returns the ad serving URL, the AD entry.
   */
  public String get() {
    return get(AD);
  }

  @Override
  public String get(EndPointType type) {
    // Only ordinals 0 to 6 have entries. A current endpoint of TEST1 or later (ordinal 7 or more)
    // makes endPoints.get throw IndexOutOfBoundsException. A type with no entry in the map yields
    // null.
    int index = EndPoint.getCurrentEndPoint().ordinal();
    return endPoints.get(index).get(type);
  }
  /**
   * Gives the base path of the VAST player script for the current environment.
   */
  public String getVastPlayer() {
    return get(BANNER_VAST_PLAYER);
  }
}
