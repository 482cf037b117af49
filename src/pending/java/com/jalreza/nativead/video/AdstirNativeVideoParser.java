/*
 * Turns one ad JSON object into the parsed video object. It reads the duration, error URL, click
 * target and tracking, event tracks, impressions, video files, icons, end card, replacement image
 * and the "ext" playback settings. Quartile events get offsets derived from the duration,
 * impressions become timed events, and all events share one list. Devices flagged by
 * AppUtil.isPlayerProblemDevice are refused before any parsing. Missing required keys raise
 * JSONException, and end card or replacement image errors are wrapped in the parser's exception.
 */
package com.jalreza.nativead.video;

import android.content.Context;

import com.jalreza.common.AppUtil;
import com.jalreza.common.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdstirNativeVideoParser {

	public static AdstirNativeVideo parse(Context context, JSONObject json,
			String html, int index) throws AdstirNativeVideoParserException,
			JSONException {
		if (AppUtil.isPlayerProblemDevice()) {
			throw new AdstirNativeVideoParserException(
					"This device is not supported.");
		}
		// 各種パラメータを読み込む
		AdstirNativeVideo video = new AdstirNativeVideo(html, index);

		int duration = json.getInt("duration");
		video.setDuration(duration);
		if (json.has("error")) {
			video.setErrorUrl(json.getString("error"));
		}

		JSONObject click = json.getJSONObject("click");
		video.setClickThroughUrl(click.getString("clickThrough"));
		if (click.has("clickTracking")) {
			if (!click.isNull("clickTracking")) {
				JSONArray clickTrackings = click.getJSONArray("clickTracking");
				if (clickTrackings != null && clickTrackings.length() > 0) {
					String[] urls = new String[clickTrackings.length()];
					for (int idx = 0; idx < clickTrackings.length(); idx++) {
						String url = clickTrackings.getString(idx);
						urls[idx] = url;
					}
					video.setClickTrackingUrls(urls);
				}
			}
		}

		AdstirMediaEventList viewTrack = new AdstirMediaEventList();
		if (json.has("track")) {
			JSONArray tracks = json.getJSONArray("track");
			if (tracks != null && tracks.length() > 0) {
				// Plain types are matched against TRACK_TYPES. A type that is neither listed there
				// nor one of the four progress types is logged but dropped.
				List<String> typeList = Arrays.asList(TRACK_TYPES);
				for (int idx = 0; idx < tracks.length(); idx++) {
					JSONObject track = tracks.getJSONObject(idx);
					String url = track.getString("url");
					String type = track.getString("type");
					AdstirMediaEvent event;
					if (typeList.contains(type)) {
						event = new AdstirMediaEvent(type, url);
						viewTrack.add(event);
					} else if (type.equals("firstQuartile")) {
						// Offsets use integer division of the duration. With duration 30000,
						// firstQuartile fires at 7500, midpoint at 15000 and thirdQuartile at
						// 22500; with duration 10 they are 2, 5 and 7.
						event = new AdstirProgressEvent(type, url, duration / 4);
						viewTrack.add(event);
					} else if (type.equals("midpoint")) {
						event = new AdstirProgressEvent(type, url,
								duration * 2 / 4);
						viewTrack.add(event);
					} else if (type.equals("thirdQuartile")) {
						event = new AdstirProgressEvent(type, url,
								duration * 3 / 4);
						viewTrack.add(event);
					} else if (type.equals("progress")) {
						// Only "progress" tracks read their own "offset", and for them it is
						// required.
						int vastVideoOffset = track.getInt("offset");
						event = new AdstirProgressEvent(type, url,
								vastVideoOffset);
						viewTrack.add(event);
					}
					Log.d("Tracking " + type + " = " + url);
				}
			}
		}

		// "impression" is required. Each URL becomes a progress event at impDelayMillis, or at 0
		// when that key is absent, so all impressions share one delay.
		JSONArray viewUrls = json.getJSONArray("impression");
		if (viewUrls != null && viewUrls.length() > 0) {
			int viewTagTime = 0;
			if (json.has("impDelayMillis")) {
				viewTagTime = json.getInt("impDelayMillis");
			}
			for (int idx = 0; idx < viewUrls.length(); idx++) {
				viewTrack.add(new AdstirProgressEvent("impression", viewUrls
						.getString(idx), viewTagTime));
				Log.d("Impression Url = " + viewUrls.getString(idx));
			}
		}

		video.setMediaEvents(viewTrack);

		JSONArray videos = json.getJSONArray("video");
		int length = videos.length();
		// A video with a size outside 1 to 4999 leaves a null slot at its index, so the array
		// keeps the JSON's length.
		AdstirNativeMedia[] medias = new AdstirNativeMedia[length];
		for (int i = 0; i < videos.length(); i++) {
			JSONObject video_media_url = videos.getJSONObject(i);
			String src = video_media_url.getString("src");
			String type = video_media_url.getString("type");
			int width = video_media_url.getInt("width");
			int height = video_media_url.getInt("height");
			if (src != null && type != null // url/mine_type
					&& width > 0 && width < 5000 // width
					&& height > 0 && height < 5000) { // height
				AdstirNativeMedia media = new AdstirNativeMedia();
				media.setType(type);
				media.setUrl(src);
				media.setWidth(width);
				media.setHeight(height);
				medias[i] = media;
			}
		}
		// Only an empty "video" array is rejected; an array whose entries all failed the checks
		// still passes.
		if (length == 0) {
			throw new AdstirNativeVideoParserException(
					"This JSON has no videos.");
		}
		video.setMedias(medias);

		if (json.has("icon") && !json.isNull("icon")) {
			JSONArray icomArray = json.getJSONArray("icon");
			if (icomArray != null && icomArray.length() > 0) {
				ArrayList<Icon> iconList = new ArrayList<Icon>();
				for (int i = 0; i < icomArray.length(); i++) {
					// An icon with a JSON error is logged and skipped, so one bad icon does not
					// fail the ad; if every icon fails, an empty list is still set.
					try {
						JSONObject object=icomArray.getJSONObject(i);
						Icon icon = new Icon(object);
						iconList.add(icon);
					} catch (JSONException e) {
						Log.d(e);
					}
				}
				video.setIcons(iconList);
			}
		}
		// Unlike icon failures, end card and replacement image failures abort the whole parse.
		if (json.has("endCard")) {
			JSONObject endCard = json.getJSONObject("endCard");
			try {
				video.setEndcard(new Endcard(endCard));
			} catch (InstantiationException e) {
				throw new AdstirNativeVideoParserException(
						"End Card parse exception: " + e);
			}
		}

		if (json.has("replaceImage")) {
			JSONObject obj = json.getJSONObject("replaceImage");
			try {
				video.setReplaceImage(new ReplaceImage(obj));
			} catch (InstantiationException e) {
				throw new AdstirNativeVideoParserException(
						"ReplaceImage parse exception: " + e);
			}
		}

		if (json.has("ext")) {
			JSONObject ext = json.getJSONObject("ext");
			if (ext.has("isAutoRepeat")) {
				video.setAutoRepeat(ext.getBoolean("isAutoRepeat"));
			}
			if (ext.has("repeatWait")) {
				video.setRepeatWait(ext.getInt("repeatWait"));
			}
			if (ext.has("soundSetting")) {
				// Sound is on only for the exact string "ON"; for example, "on" turns it off.
				video.setSoundSetting(ext.getString("soundSetting")
						.equals("ON"));
			}
			if (ext.has("volumeRatio")) {
				// The ratios are read as strings, and a non-numeric value throws
				// NumberFormatException out of parse.
				video.setVolumeRatio(Float.parseFloat(ext
						.getString("volumeRatio")));
			}
			if (ext.has("autoPlay")) {
				video.setAutoPlay(ext.getBoolean("autoPlay"));
			}
			if (ext.has("inviewRatio")) {
				video.setInviewRatio(Float.parseFloat(ext
						.getString("inviewRatio")));
			}
			if (ext.has("outviewRatio")) {
				video.setOutviewRatio(Float.parseFloat(ext
						.getString("outviewRatio")));
			}
		}

		return video;
	}

	/**
	 * These event types become plain media events with no offset.
	 */
	private static final String[] TRACK_TYPES = { "creativeView", "start",
			"complete", "mute", "unmute", "pause", "rewind", "resume",
			"fullscreen", "exitFullscreen", "expand", "collapse",
			"acceptInvitationLinear", "closeLinear", "skip" };

}
