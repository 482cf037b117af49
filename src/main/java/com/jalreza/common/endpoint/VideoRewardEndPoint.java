/*
 * Keeps, for each deployment environment, a set of video-reward URLs keyed by EndPointType, and
 * answers lookups for whichever environment is currently selected. The constructor fills
 * endPoints, inherited from EndPointBase, with one map per EndPointName, inserted at that name's
 * ordinal. get indexes that list with EndPoint.getCurrentEndPoint() on every call. Because the
 * environment is read at lookup time rather than at construction, switching it later changes what
 * get returns without rebuilding the table.
 */
package com.jalreza.common.endpoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each environment map below puts the same ten EndPointType keys, so a lookup for any of those ten
 * finds an entry as long as the current environment has a map in the list.
 */
public class VideoRewardEndPoint extends EndPointBase {

	public VideoRewardEndPoint() {
		// Double-brace initialisation: each outer brace pair creates an anonymous subclass, and
		// the inner pair is its instance initialiser, which runs the add and put calls.
		// ArrayList.add(index, element) throws IndexOutOfBoundsException when index exceeds the
		// current size. Each name's ordinal must therefore be no greater than the number of maps
		// already added. A list position matches its ordinal only when the adds run in ordinal
		// order starting from zero.
		endPoints = new ArrayList<HashMap<EndPointType, String>>() {{

			// ***************************************
			// ***************** PROD ****************
			// ***************************************
			add(EndPointName.PRODUCTION.ordinal(), new HashMap<EndPointType, String>() {{
				// Production sends AD to its own distribution host and reports the nine event
				// types to a separate tracking host, each under its own path suffix.
				put(EndPointType.AD, "https://ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://tr.ad-stir.com/video/reward/fin");
				put(EndPointType.TRANSITION, "https://tr.ad-stir.com/video/reward/clk");
				put(EndPointType.IMPRESSION, "https://tr.ad-stir.com/video/reward/play");
				put(EndPointType.ON_LOAD, "https://tr.ad-stir.com/video/reward/load");
				put(EndPointType.FAIL_LOAD, "https://tr.ad-stir.com/video/reward/fload");
				put(EndPointType.FAIL_PLAY, "https://tr.ad-stir.com/video/reward/fplay");
				put(EndPointType.CLOSE, "https://tr.ad-stir.com/video/reward/close");
				put(EndPointType.FINISH, "https://tr.ad-stir.com/video/reward/finish");
				put(EndPointType.FAIL_INCENTIVE, "https://tr.ad-stir.com/video/reward/ffin");

			}});

			// ***************************************
			// ***************** stage ***************
			// ***************************************
			add(EndPointName.STAGE.ordinal(), new HashMap<EndPointType, String>() {{
				// The stage variants share one tracking host for events. TRANSITION goes to a
				// single image URL instead of a click path.
				put(EndPointType.AD, "https://stage-ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/fin");
				put(EndPointType.TRANSITION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.IMPRESSION, "https://stage-tr.ad-stir.com/video/reward/play");
				put(EndPointType.ON_LOAD, "https://stage-tr.ad-stir.com/video/reward/load");
				put(EndPointType.FAIL_LOAD, "https://stage-tr.ad-stir.com/video/reward/fload");
				put(EndPointType.FAIL_PLAY, "https://stage-tr.ad-stir.com/video/reward/fplay");
				put(EndPointType.CLOSE, "https://stage-tr.ad-stir.com/video/reward/close");
				put(EndPointType.FINISH, "https://stage-tr.ad-stir.com/video/reward/finish");
				put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/ffin");
			}});

			// ***************************************
			// ***************** stage2 **************
			// ***************************************
			add(EndPointName.STAGE2.ordinal(), new HashMap<EndPointType, String>() {{
				// Identical to STAGE except for the AD host.
				put(EndPointType.AD, "https://stage2-ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/fin");
				put(EndPointType.TRANSITION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.IMPRESSION, "https://stage-tr.ad-stir.com/video/reward/play");
				put(EndPointType.ON_LOAD, "https://stage-tr.ad-stir.com/video/reward/load");
				put(EndPointType.FAIL_LOAD, "https://stage-tr.ad-stir.com/video/reward/fload");
				put(EndPointType.FAIL_PLAY, "https://stage-tr.ad-stir.com/video/reward/fplay");
				put(EndPointType.CLOSE, "https://stage-tr.ad-stir.com/video/reward/close");
				put(EndPointType.FINISH, "https://stage-tr.ad-stir.com/video/reward/finish");
				put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/ffin");
			}});

			// ***************************************
			// ***************** stage3 **************
			// ***************************************
			add(EndPointName.STAGE3.ordinal(), new HashMap<EndPointType, String>() {{
				// Identical to STAGE except for the AD host.
				put(EndPointType.AD, "https://stage3-ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/fin");
				put(EndPointType.TRANSITION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.IMPRESSION, "https://stage-tr.ad-stir.com/video/reward/play");
				put(EndPointType.ON_LOAD, "https://stage-tr.ad-stir.com/video/reward/load");
				put(EndPointType.FAIL_LOAD, "https://stage-tr.ad-stir.com/video/reward/fload");
				put(EndPointType.FAIL_PLAY, "https://stage-tr.ad-stir.com/video/reward/fplay");
				put(EndPointType.CLOSE, "https://stage-tr.ad-stir.com/video/reward/close");
				put(EndPointType.FINISH, "https://stage-tr.ad-stir.com/video/reward/finish");
				put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/ffin");
			}});

			// ***************************************
			// ***************** stage4 **************
			// ***************************************
			add(EndPointName.STAGE4.ordinal(), new HashMap<EndPointType, String>() {{
				// Identical to STAGE except for the AD host.
				put(EndPointType.AD, "https://stage4-ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/fin");
				put(EndPointType.TRANSITION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.IMPRESSION, "https://stage-tr.ad-stir.com/video/reward/play");
				put(EndPointType.ON_LOAD, "https://stage-tr.ad-stir.com/video/reward/load");
				put(EndPointType.FAIL_LOAD, "https://stage-tr.ad-stir.com/video/reward/fload");
				put(EndPointType.FAIL_PLAY, "https://stage-tr.ad-stir.com/video/reward/fplay");
				put(EndPointType.CLOSE, "https://stage-tr.ad-stir.com/video/reward/close");
				put(EndPointType.FINISH, "https://stage-tr.ad-stir.com/video/reward/finish");
				put(EndPointType.FAIL_INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/ffin");
			}});

			// ***************************************
			// ***************** BLUE ****************
			// ***************************************
			add(EndPointName.BLUE.ordinal(), new HashMap<EndPointType, String>() {{
				// BLUE maps all nine types other than AD to one and the same image URL, so the
				// requested URL does not tell these events apart.
				put(EndPointType.AD, "https://blue-ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.TRANSITION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.IMPRESSION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.ON_LOAD, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FAIL_LOAD, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FAIL_PLAY, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.CLOSE, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FINISH, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FAIL_INCENTIVE, "https://test.ad-stir.com/imp.gif");
			}});

			// ***************************************
			// ***************** GREEN ***************
			// ***************************************
			add(EndPointName.GREEN.ordinal(), new HashMap<EndPointType, String>() {{
				// GREEN follows the BLUE pattern, with only its own AD host.
				put(EndPointType.AD, "https://green-ad.ad-stir.com/video/reward/dist");
				put(EndPointType.INCENTIVE, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.TRANSITION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.IMPRESSION, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.ON_LOAD, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FAIL_LOAD, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FAIL_PLAY, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.CLOSE, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FINISH, "https://test.ad-stir.com/imp.gif");
				put(EndPointType.FAIL_INCENTIVE, "https://test.ad-stir.com/imp.gif");
			}});

			// ***************************************
			// ***************** test1 ***************
			// ***************************************
			add(EndPointName.TEST1.ordinal(), new HashMap<EndPointType, String>() {{
				// TEST1 mixes hosts. AD comes from a test script. INCENTIVE, TRANSITION and
				// IMPRESSION go to the stage tracker, and the remaining six types go to the
				// production tracker.
				put(EndPointType.AD, "https://test.ad-stir.com/test/video_reward/sample_we.php2");
				put(EndPointType.INCENTIVE, "https://stage-tr.ad-stir.com/video/reward/fin");
				put(EndPointType.TRANSITION, "https://stage-tr.ad-stir.com/video/reward/clk");
				put(EndPointType.IMPRESSION, "https://stage-tr.ad-stir.com/video/reward/play");
				put(EndPointType.ON_LOAD, "https://tr.ad-stir.com/video/reward/load");
				put(EndPointType.FAIL_LOAD, "https://tr.ad-stir.com/video/reward/fload");
				put(EndPointType.FAIL_PLAY, "https://tr.ad-stir.com/video/reward/fplay");
				put(EndPointType.CLOSE, "https://tr.ad-stir.com/video/reward/close");
				put(EndPointType.FINISH, "https://tr.ad-stir.com/video/reward/finish");
				put(EndPointType.FAIL_INCENTIVE, "https://tr.ad-stir.com/video/reward/ffin");
			}});

		}};
	}

	@Override
	public String get(EndPointType endPointType) {
		// Resolves the environment first, then the type. For example, with STAGE2 current and type
		// AD, this returns STAGE2's AD entry. list.get throws IndexOutOfBoundsException if the
		// current ordinal is at or beyond the list size. HashMap.get returns null for a type that
		// was never put.
		return endPoints.get(EndPoint.getCurrentEndPoint().ordinal()).get(endPointType);
	}
}
