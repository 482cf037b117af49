/*
 * Holds one icon parsed from JSON: its size, corner placement, an HTML or image resource, a click
 * target, timing, and optional view and click tracking URL lists. The constructor reads every
 * field once. Non-positive sizes, empty positions and a zero duration leave the defaults in place.
 * clearViewTracking lets a caller drop the view URLs afterwards.
 */
package com.jalreza.nativead.video;

import com.jalreza.common.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Icon {
	private String program;
	/**
	 * The 32 by 32 size at the bottom right stays only when the JSON gives a non-positive size or
	 * an empty position string, because those keys are themselves required.
	 */
	private int width = 32;
	private int height = 32;
	private String xPosition = "right";
	private String yPosition = "bottom";
	private String type;
	private String imgSrc;
	private String html;
	private String clickThrough;
	private int offset = 0;
	private int duration = -1;
	private String[] viewTracking;
	private String[] clickTracking;

	/**
	 * A missing program, width, height, position, resource or clickThrough makes the JSON getters
	 * throw JSONException. The offset, duration and both tracking lists are optional.
	 */
	public Icon(JSONObject json) throws JSONException {
		setProgram(json.getString("program"));
		setWidth(json.getInt("width"));
		setHeight(json.getInt("height"));
		setxPosition(json.getString("xPosition"));
		setyPosition(json.getString("yPosition"));
		JSONObject res = json.getJSONObject("resource");
		setType(res.getString("type"));
		// Any resource type other than "html" is treated as an image and must supply "src".
		if (res.getString("type").equals("html")) {
			setHtml(res.getString("html"));
		} else {
			setImgSrc(res.getString("src"));
		}
		if (json.has("offset")) {
			setOffset(json.getInt("offset"));
		}
		if (json.has("duration")) {
			setDuration(json.getInt("duration"));
		}
		if (json.has("viewTracking")) {
			JSONArray viewTrackingArray = json.getJSONArray("viewTracking");
			String[] array = new String[viewTrackingArray.length()];
			if (viewTrackingArray.length() > 0) {
				for (int idx = 0; idx < viewTrackingArray.length(); idx++) {
					array[idx] = viewTrackingArray.getString(idx);
				}
			}
			setViewTracking(array);
		}
		setClickThrough(json.getString("clickThrough"));
		if (json.has("clickTracking")) {
			// An explicit null "clickTracking" leaves the field null, the same as a missing key,
			// while an empty array gives an empty String array.
			if (!json.isNull("clickTracking")) {
				JSONArray clickTrackingArray = json.getJSONArray("clickTracking");
				String[] array = new String[clickTrackingArray.length()];
				if (clickTrackingArray.length() > 0) {
					for (int idx = 0; idx < clickTrackingArray.length(); idx++) {
						array[idx] = clickTrackingArray.getString(idx);
					}
				}
				setClickTracking(array);
			}
		}
	}

	private void setClickThrough(String clickThrough) {
		this.clickThrough = clickThrough;
	}

	private void setClickTracking(String[] clickTracking) {
		this.clickTracking = clickTracking;
	}

	/**
	 * Zero is treated as unset, so "duration": 0 keeps -1; negative values are stored as given.
	 */
	private void setDuration(int duration) {
		if (duration != 0) {
			this.duration = duration;
		}
	}

	/**
	 * Afterwards getViewTracking returns null, the same as when the JSON had no "viewTracking".
	 */
	public void clearViewTracking() {
		viewTracking = null;
	}

	public String getClickThrough() {
		return clickThrough;
	}

	public String[] getClickTracking() {
		return clickTracking;
	}

	public int getDuration() {
		return duration;
	}

	public int getHeight() {
		return height;
	}

	public String getHtml() {
		return html;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public int getOffset() {
		return offset;
	}

	public String getProgram() {
		return program;
	}

	public String getType() {
		return type;
	}

	public String[] getViewTracking() {
		return viewTracking;
	}

	public int getWidth() {
		return width;
	}

	public String getxPosition() {
		return xPosition;
	}

	public String getyPosition() {
		return yPosition;
	}

	public void setHeight(int height) {
		// Non-positive heights are ignored; for example, setHeight(0) keeps the current value,
		// which is 32 by default.
		if (height > 0) {
			this.height = height;
		}
	}

	private void setHtml(String html) {
		this.html = html;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	private void setOffset(int offset) {
		this.offset = offset;
	}

	private void setProgram(String program) {
		this.program = program;
	}

	public void setType(String type) {
		this.type = type;
	}

	private void setViewTracking(String[] viewTracking) {
		this.viewTracking = viewTracking;
	}

	private void setWidth(int width) {
		if (width > 0) {
			this.width = width;
		}
	}

	private void setxPosition(String xPosition) {
		if (!StringUtil.isEmpty(xPosition)) {
			this.xPosition = xPosition;
		}
	}

	private void setyPosition(String yPosition) {
		if (!StringUtil.isEmpty(yPosition)) {
			this.yPosition = yPosition;
		}
	}

}
