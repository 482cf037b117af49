/*
 * Builds a table of interstitial video URLs, keyed first by environment and then by request or
 * event kind, and answers lookups for the environment that EndPointBase reports as current. The
 * instance initializer fills the inherited endPoints list with one HashMap per environment,
 * placing each map at that environment's EndPointName ordinal. get then indexes the list with
 * getCurrentEndPoint().ordinal() and reads the URL out of the chosen map. Every map here carries
 * the same eleven EndPointType keys, so each of those kinds resolves in all eight environments
 * listed.
 */
package com.jalreza.common.endpoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The table is assigned in an instance initializer, so each new object builds its own list and
 * maps, and does so after the EndPointBase constructor has finished.
 */
public class InterstitialEndPoint extends EndPointBase {
    {
        // PRODUCTION
        endPoints = new ArrayList<HashMap<EndPointType, String>>() {{
            // ArrayList.add(index, element) inserts at the index and shifts later elements right.
            // It throws IndexOutOfBoundsException when the index is larger than the current size.
            // These calls must therefore stay in ascending ordinal order with no skipped ordinal,
            // or a map lands at the wrong position. For example, adding at ordinal 2 while the
            // list holds one map throws, so a new environment has to be inserted at its matching
            // point in this sequence.
            add(EndPointName.PRODUCTION.ordinal(), new HashMap<EndPointType, String>() {{
                // AD and INIT use the ad host, with AD under video/instl. The nine event kinds
                // that follow use a separate tr host under video/reward, and each ends in its own
                // short path segment.
                put(EndPointType.AD, "https://ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://ad.vendor.example/video/init");

                // INCENTIVE, TRANSITION and IMPRESSION map to fin, clk and play here. BLUE and
                // GREEN replace all three with one shared imp.gif URL.
                put(EndPointType.INCENTIVE, "https://tr.vendor.example/video/reward/fin");
                put(EndPointType.TRANSITION, "https://tr.vendor.example/video/reward/clk");
                put(EndPointType.IMPRESSION, "https://tr.vendor.example/video/reward/play");

                // The load, failure, close and finish kinds each get their own segment: load,
                // fload, fplay, close, finish and ffin.
                put(EndPointType.ON_LOAD, "https://tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://tr.vendor.example/video/reward/ffin");
            }});

            // STAGE0
            add(EndPointName.STAGE.ordinal(), new HashMap<EndPointType, String>() {{
                // STAGE sends AD and INIT to the stage-ad host and most events to stage-tr.
                // TRANSITION alone goes to the test host's imp.gif.
                put(EndPointType.AD, "https://stage-ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://stage-ad.vendor.example/video/init");

                put(EndPointType.INCENTIVE, "https://stage-tr.vendor.example/video/reward/fin");
                put(EndPointType.TRANSITION, "https://test.vendor.example/imp.gif");
                put(EndPointType.IMPRESSION, "https://stage-tr.vendor.example/video/reward/play");

                put(EndPointType.ON_LOAD, "https://stage-tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://stage-tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://stage-tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://stage-tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://stage-tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.vendor.example/video/reward/ffin");
            }});

            // STAGE2
            add(EndPointName.STAGE2.ordinal(), new HashMap<EndPointType, String>() {{
                // STAGE2 through STAGE4 differ from STAGE only in the AD and INIT hosts, and their
                // event URLs are identical to STAGE's, imp.gif TRANSITION included. A change to a
                // stage event URL has to be made in each of these four maps.
                put(EndPointType.AD, "https://stage2-ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://stage2-ad.vendor.example/video/init");

                put(EndPointType.INCENTIVE, "https://stage-tr.vendor.example/video/reward/fin");
                put(EndPointType.TRANSITION, "https://test.vendor.example/imp.gif");
                put(EndPointType.IMPRESSION, "https://stage-tr.vendor.example/video/reward/play");

                put(EndPointType.ON_LOAD, "https://stage-tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://stage-tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://stage-tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://stage-tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://stage-tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.vendor.example/video/reward/ffin");
            }});

            // STAGE3
            add(EndPointName.STAGE3.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage3-ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://stage3-ad.vendor.example/video/init");

                put(EndPointType.INCENTIVE, "https://stage-tr.vendor.example/video/reward/fin");
                put(EndPointType.TRANSITION, "https://test.vendor.example/imp.gif");
                put(EndPointType.IMPRESSION, "https://stage-tr.vendor.example/video/reward/play");

                put(EndPointType.ON_LOAD, "https://stage-tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://stage-tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://stage-tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://stage-tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://stage-tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.vendor.example/video/reward/ffin");
            }});

            // STAGE4
            add(EndPointName.STAGE4.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://stage4-ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://stage4-ad.vendor.example/video/init");

                put(EndPointType.INCENTIVE, "https://stage-tr.vendor.example/video/reward/fin");
                put(EndPointType.TRANSITION, "https://test.vendor.example/imp.gif");
                put(EndPointType.IMPRESSION, "https://stage-tr.vendor.example/video/reward/play");

                put(EndPointType.ON_LOAD, "https://stage-tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://stage-tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://stage-tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://stage-tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://stage-tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.vendor.example/video/reward/ffin");
            }});

            // BLUE
            add(EndPointName.BLUE.ordinal(), new HashMap<EndPointType, String>() {{
                // BLUE sends INCENTIVE, TRANSITION and IMPRESSION to the same imp.gif URL. Its
                // load, failure, close and finish events go to the production tr host, not to a
                // blue-prefixed one.
                put(EndPointType.AD, "https://blue-ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://blue-ad.vendor.example/video/init");

                put(EndPointType.INCENTIVE, "https://test.vendor.example/imp.gif");
                put(EndPointType.TRANSITION, "https://test.vendor.example/imp.gif");
                put(EndPointType.IMPRESSION, "https://test.vendor.example/imp.gif");

                // These six keys use the same URLs as PRODUCTION, so events from BLUE reach the
                // same addresses as production events.
                put(EndPointType.ON_LOAD, "https://tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://tr.vendor.example/video/reward/ffin");
            }});

            // GREEN
            add(EndPointName.GREEN.ordinal(), new HashMap<EndPointType, String>() {{
                // GREEN repeats BLUE's layout exactly and changes only the host prefix of AD and
                // INIT.
                put(EndPointType.AD, "https://green-ad.vendor.example/video/instl/dist");
                put(EndPointType.INIT, "https://green-ad.vendor.example/video/init");

                put(EndPointType.INCENTIVE, "https://test.vendor.example/imp.gif");
                put(EndPointType.TRANSITION, "https://test.vendor.example/imp.gif");
                put(EndPointType.IMPRESSION, "https://test.vendor.example/imp.gif");

                put(EndPointType.ON_LOAD, "https://tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://tr.vendor.example/video/reward/ffin");
            }});

            // TEST1 points AD and INIT at scripts on the test host. Its INCENTIVE, TRANSITION and
            // IMPRESSION use stage-tr under video/instl rather than video/reward. Its other six
            // kinds match STAGE.
            add(EndPointName.TEST1.ordinal(), new HashMap<EndPointType, String>() {{
                put(EndPointType.AD, "https://test.vendor.example/test/video_reward/sample_we.php2");
                put(EndPointType.INIT, "https://test.vendor.example/test/video_reward/sample_init.php2");

                put(EndPointType.INCENTIVE, "https://stage-tr.vendor.example/video/instl/fin");
                put(EndPointType.TRANSITION, "https://stage-tr.vendor.example/video/instl/clk");
                put(EndPointType.IMPRESSION, "https://stage-tr.vendor.example/video/instl/play");

                put(EndPointType.ON_LOAD, "https://stage-tr.vendor.example/video/reward/load");
                put(EndPointType.FAIL_LOAD, "https://stage-tr.vendor.example/video/reward/fload");
                put(EndPointType.FAIL_PLAY, "https://stage-tr.vendor.example/video/reward/fplay");
                put(EndPointType.CLOSE, "https://stage-tr.vendor.example/video/reward/close");
                put(EndPointType.FINISH, "https://stage-tr.vendor.example/video/reward/finish");
                put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.vendor.example/video/reward/ffin");
            }});
        }};
    }

    /**
     * Resolves in two steps: the current environment's ordinal picks the map, then the type picks
     * the URL. ArrayList.get throws IndexOutOfBoundsException if that ordinal is at or past the
     * list's size of eight. HashMap.get returns null for a kind never put in the map; for example,
     * get(EndPointType.ADTAG) returns null here because no map in this table holds that key.
     */
    @Override
    public String get(EndPointType type) {
        return endPoints.get(getCurrentEndPoint().ordinal()).get(type);
    }
}
