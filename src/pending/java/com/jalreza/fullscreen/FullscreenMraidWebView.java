/*
 * A full-screen MRAID web view that can hand its slot to a mediation adapter. A one-shot layout
 * listener records the view's size in dip. awakeNative parses the reload options and builds the
 * adapter's parameters, including that size or the default size if layout has not run yet. It then
 * either loads fallback HTML or fetches through the adapter. When the adapter fails, it is cleared
 * and the view reloads with the first reload option, and loading new HTML or a URL always clears
 * any adapter first, so only one ad is shown at a time.
 */
package com.jalreza.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.jalreza.common.Dip;
import com.jalreza.common.Log;
import com.jalreza.fullscreen.mediationadapter.AdapterBase;
import com.jalreza.fullscreen.mediationadapter.AdapterFactory;
import com.jalreza.webview.MraidWebView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullscreenMraidWebView extends MraidWebView {
	/**
	 * -1 means layout has not been measured yet, and awakeNative then uses defaultH and defaultW
	 * instead.
	 */
	private int width = -1;
	private int height = -1;

	private AdapterBase adapter;

	public FullscreenMraidWebView(Activity activity, FrameLayout adstir,
			Type type, int adImageWidth, int adImageHeight, boolean enableWrapper) {
		super(activity, adstir, type, adImageWidth, adImageHeight, enableWrapper);
		setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				try {
					height = Dip.pxToDip(FullscreenMraidWebView.this.activity, getHeight());
					width = Dip.pxToDip(FullscreenMraidWebView.this.activity, getWidth());
					// The listener is removed only after a successful measurement, so the size
					// comes from the first layout pass; if conversion throws, the listener stays
					// and retries on the next layout.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} catch (Exception e) {
					Log.d(e);
				}
			}
		});
	}

	@Override
	public void awakeNative(JSONArray reloadOptions) throws JSONException {
		// The single %s receives the options' 'fallback' string when no adapter can be built.
		final String fallbackHtml = "<!DOCTYPE HTML><html lang=\"ja\">" +
				"<head><meta charset=\"UTF-8\">" +
				"<meta name=\"viewport\" content=\"user-scalable=no, width=device-width, initial-scale=1.0\">" +
				"<style type='text/css'>html, body{ margin:0;padding:0;}body{text-align: center;}</style></head>" +
				"<script type=\"text/javascript\" src=\"" + gerMraidJS() + "\"></script>" +
				"%s</body></html>";
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// reloadOptions is read as [reload target, {params, class, fallback}]; if index 1 is not
		// an object holding a 'params' object, JSONException leaves this method.
		JSONObject jsonObject = reloadOptions.getJSONObject(1);
		JSONObject jParams = jsonObject.getJSONObject("params");
		@SuppressWarnings("unchecked")
		Iterator<String> keys = jParams.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = jParams.getString(key);
			paramMap.put(key, value);
		}
		// Size keys are written after the server params, so they override any adsizeH or adsizeW
		// sent there.
		if (height == -1 || width == -1) {
			paramMap.put("adsizeH", Integer.toString(defaultH));
			paramMap.put("adsizeW", Integer.toString(defaultW));
		} else {
			paramMap.put("adsizeH", Integer.toString(height));
			paramMap.put("adsizeW", Integer.toString(width));
		}
		StringBuilder sb = new StringBuilder();
		// The options' class name is taken relative to the adapter package, e.g. 'Foo' becomes
		// com.jalreza.fullscreen.mediationadapter.Foo.
		sb.append("com.jalreza.fullscreen.mediationadapter.");
		sb.append(jsonObject.getString("class"));
		String className = sb.toString();
		adapter = AdapterFactory.getAdapter(className, paramMap);
		// The first element is the reload target used whenever the fallback or the adapter path
		// fails.
		final String tmpReloadOpt = reloadOptions.optString(0);
		try {
			if (adapter == null) {
				try {
					// A missing 'fallback' key throws here and falls through to the reload.
					loadHtml(null, String.format(fallbackHtml, jsonObject.getString("fallback")));
				} catch (Exception e) {
					if (tmpReloadOpt != null) {
						reload(tmpReloadOpt);
					}
				}
			} else {
				adapter.fetch(activity, new AdapterBase.AdapterListener() {
					@Override
					public void onReceived() {
						// Hides the web view so the adapter's view, added to adstir below, is the
						// one shown.
						FullscreenMraidWebView.this.setVisibility(View.GONE);
					}
					@Override
					public void onFailed() {
						// The adapter's view is removed and the adapter destroyed before the web
						// view is shown again and reloaded.
						clearAdapter();
						FullscreenMraidWebView.this.setVisibility(View.VISIBLE);
						if (tmpReloadOpt != null) {
							reload(tmpReloadOpt);
						}
					}
					@Override
					public void onClicked() {
						if (listener != null) {
							listener.openOther();
						}
					}
				});
				// Re-checked because onFailed may already have run during fetch and cleared the
				// adapter.
				if (adapter != null) {
					adstir.addView(adapter.getAdView());
				}
			}
		} catch (Exception e) {
			if (tmpReloadOpt != null) {
				reload(tmpReloadOpt);
			}
			Log.e(e);
		}
	}

	@Override
	public void size(int width, int height) {
		setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void loadHtml(String baseUrl, String html) {
		clearAdapter();
		super.loadHtml(baseUrl, html);
	}

	@Override
	public void loadUrl(String url) {
		clearAdapter();
		super.loadUrl(url);
	}

	@Override
	public void clearAdapter() {
		if (adapter != null) {
			adstir.removeView(adapter.getAdView());
			adapter.destoryImple();
			adapter = null;
		}
	}
}
