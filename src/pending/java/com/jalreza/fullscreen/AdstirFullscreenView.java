/*
 * Shows a full-screen, transparent ad that is rendered by hosting a FullscreenMraidWebView and
 * loading a generated HTML page into it. When the window becomes VISIBLE, the view registers a
 * screen-state receiver and calls start. start creates the web view once, fetches a Google Play ID
 * asynchronously, and then runs load on the UI thread. load builds the page with createHTML, which
 * embeds a JSON settings object and the AD endpoint script. Web-view events are forwarded to an
 * optional AdstirFullscreenListener. When the window is hidden or the view is detached, the
 * receiver is unregistered and stop destroys the web view, so the next start builds a fresh one.
 */
package com.jalreza.fullscreen;

import app.ads.util.AdErrorHelper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.jalreza.common.Dip;
import com.jalreza.common.GooglePlayId;
import com.jalreza.common.Log;
import com.jalreza.common.VisibilityCheck;
import com.jalreza.common.endpoint.EndPoint;
import com.jalreza.common.endpoint.EndPointName;
import com.jalreza.common.endpoint.EndPointType;
import com.jalreza.common.endpoint.SwipeInterstitialEndPoint;
import com.jalreza.webview.MraidWebView;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdstirFullscreenView extends FrameLayout {
	/**
	 * Callback base with empty bodies, so callers override only the events they need; each method
	 * receives the view that raised it.
	 */
	public static class AdstirFullscreenListener {
		public void init(AdstirFullscreenView ad) {};
		public void onDismissAdScreen(AdstirFullscreenView ad) {};
		public void onLeaveApplication(AdstirFullscreenView ad) {};
		public void onPresentAdScreen(AdstirFullscreenView ad) {};
	}

    // end point
    private final static SwipeInterstitialEndPoint endPoint = new SwipeInterstitialEndPoint();

	/**
	 * Passed as the base URL to wv.loadHtml together with the generated page.
	 */
	private final String baseUrl;
	private final String mediaId;
	private final int spotNo;
	private final Activity activity;
	/**
	 * The host app's package name, sent in the settings JSON as "origin".
	 */
	private final String origin;
	private final VisibilityCheck mVisibilityCheck;

	private BroadcastReceiver receiver;
	private FullscreenMraidWebView wv;
	/**
	 * True from start until stop, which makes repeated start calls, for example from both the
	 * screen-on and user-present broadcasts, do nothing while running.
	 */
	private boolean isStart;
	private AdstirFullscreenListener listener = null;
	private Location location;
	/**
	 * Applied only when start creates a new web view, so a change takes effect after the next
	 * stop/start cycle.
	 */
	private String appendUA = null;
	/**
	 * Fills v inside a labeled block. On JSONException the break exits the block, and the page is
	 * still built with whichever fields were put before the failure.
	 */
	private String createHTML(Activity activity, String media_id, int spot_no, String origin, String gpid, String reload, boolean videoSupport) {
		JSONObject v = new JSONObject();
        build_adstir_vars_json:
        {
		try {
			v.put("ver", "3.0");
			v.put("platform", "webview");
			v.put("origin", origin);
			v.put("app_id", media_id);
			v.put("ad_spot", spot_no);
			v.put("instl", 1);
			v.put("fs", 1);
			{
				// Any orientation other than landscape, including undefined, is reported as
				// portrait.
				final Configuration config = activity.getResources().getConfiguration();
				final String val;
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					val = "landscape";
				} else {
					val = "portrait";
				}
				v.put("orientation", val);
			}
			v.put("use_sdk_ivw", 1);
			v.put("video_support", videoSupport? 1 : 0);
			// Without an ID, the "id" and "uid" fields are omitted altogether.
			if (gpid != null) {
				v.put("id", "google");
				v.put("uid", gpid);
			}
			if (MraidWebView.mraidOn()) {
				v.put("mraid_type", "interstitial_portrait");
			}
			v.put("sdk_vendor", "adstir");
			v.put("sdk_version", Integer.toString(21532));
			v.put("supported_functions", new JSONArray() {{
				for (String s : wv.SUPPORT) {
					put(s);
				}
			}});
			// start always passes null here; only the web view's reload callback supplies a value.
			if (reload != null) {
				v.put("reload_parameter", reload);
			}
			final JSONObject attr = new JSONObject();
			{
				if (location != null) {
					attr.put("lat", location.getLatitude());
					attr.put("long", location.getLongitude());
					attr.put("acc", location.getAccuracy());
				}
				attr.put("model", Build.MODEL);
				attr.put("osv", Build.VERSION.RELEASE);
			}
			// Splits the SIM operator string into country and network codes. For example, "44010"
			// gives mcc 440 and mnc 10. A string shorter than three characters, a non-numeric
			// part, or a missing telephony service throws; the exception is caught, and both
			// fields are omitted.
			try {
				TelephonyManager telephonyManager = (TelephonyManager)this.activity.getSystemService(Context.TELEPHONY_SERVICE);
				String simOperator = telephonyManager.getSimOperator();
				if (simOperator != null) {
					int mcc = Integer.parseInt(simOperator.substring(0,3));
					int mnc = Integer.parseInt(simOperator.substring(3));
					attr.put("mcc", mcc);
					attr.put("mnc", mnc);
				}
			} catch (Exception e) {
				// ignore
			}
		v.put("attr", attr);
		// Outside production, nests the endpoint's no-argument get() value under debug.url.adtag.
		if (EndPoint.getCurrentEndPoint() != EndPointName.PRODUCTION) {
			final JSONObject debug = new JSONObject();
			final JSONObject debug2 = new JSONObject();
			debug.put("adtag", endPoint.get());
			debug2.put("url", debug);
			v.put("debug", debug2);
		}
		} catch (JSONException e) {
			break build_adstir_vars_json;
		}
        }
		return AdErrorHelper.concatFiveStrings(
		"<!DOCTYPE HTML>\n" +
		"<html lang='ja'><head>",
		"<meta charset='UTF-8'><meta name='viewport' content='width=device-width, initial-scale=1.0'><title>Adstir RTB</title><style type='text/css'>html, body{ margin:0;\npadding:0;}body{ text-align: center;}</style>",
		"<script type=\"text/javascript\">window.addEventListener(\"load\", function(event){alert(\"adstir://{'function':'onLoad','parameters':[]}\");});</script>",
		"</head>\n" +
		"<body>",
		"<script type=\"text/javascript\" src=\""
		).append(MraidWebView.gerMraidJS()
		).append("\"></script>"
		).append(
		"<script type=\"text/javascript\">var adstir_vars = "
		).append(v.toString()
		).append(";</script>"
		).append(
		"<script type=\"text/javascript\" "
		).append(endPoint.get(EndPointType.AD)
		).append(
		"></script>"
		).append(
		"</body>\n" +
		"</html>")
		.toString();
	}
	/**
	 * When the view is inflated from XML, the "media" and "spot" attributes replace the arguments.
	 * A missing or non-numeric spot makes Integer.parseInt throw NumberFormatException.
	 */
	private AdstirFullscreenView(Activity activity, AttributeSet attr, String mediaId, int spotNo) {
		super(activity, attr);
		if (attr != null) {
			mediaId = attr.getAttributeValue(null, "media");
			spotNo  = Integer.parseInt(attr.getAttributeValue(null, "spot"));
		}
		{
			baseUrl = "https://" + "android.sdk.ad-stir.com" + "/";
		}
		this.mediaId = mediaId;
		this.spotNo = spotNo;
		this.activity	 = activity;
		this.origin = activity.getPackageName();
		{
			int back = getResources().getColor(android.R.color.transparent);
			setBackgroundColor(back);
			setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		{
			// The CookieSyncManager instance is created before getInstance is called on it.
			CookieSyncManager.createInstance(activity);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().removeExpiredCookie();
		}
		{
			// Truncates the visible ratio to one decimal place with ROUND_DOWN before passing it
			// to the page; for example, 0.87 becomes 0.8. The ratio is dropped while no web view
			// exists.
			mVisibilityCheck = new VisibilityCheck(activity);
			mVisibilityCheck.setVisibilityTrackerListener(
				new VisibilityCheck.VisibilityTrackerListener() {
					@Override
					public void getVisibleArea(double visibleRatio) {
						BigDecimal bd = new BigDecimal(visibleRatio);
						BigDecimal adjustRatio = bd.setScale(1, BigDecimal.ROUND_DOWN);
						if (wv != null) {
							wv.queueJS("setInViewRatio(" + String.valueOf(adjustRatio.doubleValue()) + ")");
						}
					}
				}
			);

			mVisibilityCheck.addView(this, 0);
		}
	}
	public AdstirFullscreenView(Activity activity, String mediaId, int spotNo) {
		this(activity, null, mediaId, spotNo);
	}
	/**
	 * Casts the context to Activity, so inflating the view with any other context throws
	 * ClassCastException.
	 */
	public AdstirFullscreenView(Context context, AttributeSet attr) {
		this((Activity)context, attr, null, 0);
	}

	/**
	 * Full display height, converted from pixels to dip for the web view size.
	 */
	private int getHeight(Activity activity) {
		int heightPixel = activity.getWindowManager().getDefaultDisplay().getHeight();
		return Dip.pxToDip(activity, heightPixel);
	}
	private int getWidth(Activity activity) {
		int widthPixel = activity.getWindowManager().getDefaultDisplay().getWidth();
		return Dip.pxToDip(activity, widthPixel);
	}
	/**
	 * Returns false for a null manager or no active network. If the query throws, the method logs
	 * and returns true, so a failed check does not block loading.
	 */
	private boolean isConnected(ConnectivityManager cmgr) {
		try {
			if (cmgr != null) {
					NetworkInfo info = cmgr.getActiveNetworkInfo();
					if (info != null) {
							return info.isConnected();
					}
			}
		} catch (Exception e) {
			Log.e(e);
			return true;
		}
		return false;
	}
	/**
	 * Installs a fresh web-view listener on every call, even when loading is then skipped. The
	 * reload callback re-enters load with the same ID and the parameter it received.
	 */
	private void load(final String gid, final String reload) {
		if (wv == null) {
			return;
		}
		wv.listener = new MraidWebView.Listener() {

			@Override
			public void fillCallback() {}

			@Override
			public void mraidInit() {
				if (listener != null) {
					listener.init(AdstirFullscreenView.this);
				}
			}

			@Override
			public void nofillCallback() {}

			@Override
			public void openModal() {
				if (listener != null) {
					listener.onPresentAdScreen(AdstirFullscreenView.this);
				}
			}

			@Override
			public void openOther() {
				if (listener != null) {
					listener.onLeaveApplication(AdstirFullscreenView.this);
				}
			}

			@Override
			public void reload(String reload) {
				AdstirFullscreenView.this.load(gid, reload);
			}

			@Override
			public void returnApp() {
				if (listener != null) {
					listener.onDismissAdScreen(AdstirFullscreenView.this);
				}
			}
		};
		// While wv.isDialog() is true, or while offline, nothing is loaded, so the current content
		// stays in place.
		if (wv.isDialog()) {
			return;
		} else {
			ConnectivityManager cmgr = (ConnectivityManager)getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (!isConnected(cmgr)) {
				return;
			}
		}
		// Stops current content before replacing it with the new page.
		wv.stop();
		String html = createHTML(activity, mediaId, spotNo, origin, gid, reload, wv.isVideoSupport());
		com.jalreza.common.Log.d(html);
		wv.loadHtml(baseUrl, html);
	}
	/**
	 * Unregisters any previous receiver first, so repeated VISIBLE notifications never leave two
	 * registrations active. Screen-on starts only when the keyguard is not restricting input;
	 * unlock (USER_PRESENT) starts, and screen-off stops.
	 */
	private void registerReceiver() {
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
		}
		receiver = null;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				switch (action) {
				case Intent.ACTION_SCREEN_ON:
					{
						KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
						if (km != null) {
							if (! km.inKeyguardRestrictedInputMode()) {
								start();
							}
						}
					}
					break;
				case Intent.ACTION_SCREEN_OFF:
					stop();
					break;
				case Intent.ACTION_USER_PRESENT:
					start();
					break;
				default:
					break;
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		activity.registerReceiver(receiver, filter);
	}
	/**
	 * Does nothing unless spotNo is positive, mediaId is set and the view is not already started.
	 * The ID callback is posted to the UI thread before load runs.
	 */
	private void start() {
		if (spotNo <= 0) {
			return;
		}
		if (mediaId == null) {
			return;
		}
		if (isStart) {
			return;
		}
		isStart = true;
		if (wv == null) {
			// Sized to the whole display in dip, as computed by getWidth and getHeight.
			wv = new FullscreenMraidWebView(activity, this, MraidWebView.Type.inline1, getWidth(activity), getHeight(activity), false);
			wv.setMediaId(mediaId);
			wv.setSpotNo(spotNo);
			if (appendUA != null) {
				WebSettings settings = wv.getSettings();
				String ua = settings.getUserAgentString();
				ua = ua + " " + appendUA;
				settings.setUserAgentString(ua);
			}
			addView(wv);
		}

		GooglePlayId.getGooglePlayId(activity, new GooglePlayId.GooglePlayIdListenner() {
			@Override
			public void returnGooglePlayId(final String gid) {
				try {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								AdstirFullscreenView.this.load(gid, null);
							} catch (Exception e) {
								Log.e(e);
							}
						}
					});
				} catch (Exception e) {
					Log.e(e);
				}
			}
		});
	}
	/**
	 * Clears isStart, detaches, destroys and nulls the web view; a later start creates a new one.
	 */
	private void stop() {
		isStart = false;
		if (wv != null) {
			wv.stop();
			if (wv.getParent() == this) {
				removeView(wv);
			}
			wv.destroy();
			wv = null;
		}
	}
	private void unregisterReceiver() {
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
		}
		receiver = null;
	}

	public AdstirFullscreenListener getListener() {
		return listener;
	}

	/**
	 * Drops the receiver before stopping, so a late screen-on broadcast cannot restart a detached
	 * view.
	 */
	@Override
	public void onDetachedFromWindow() {
		unregisterReceiver();
		stop();
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		switch (visibility) {
			case View.VISIBLE:
				registerReceiver();
				start();
				break;
			case View.INVISIBLE:
			case View.GONE:
			// Any visibility other than VISIBLE is treated as hidden.
			default:
				unregisterReceiver();
				stop();
		}
	}

	public void setAppendUA(String appendUA) {
		this.appendUA = appendUA;
	}

	public void setListener(AdstirFullscreenListener listener) {
		this.listener = listener;
	}

	/**
	 * Read by createHTML on the next load; a null location omits the lat, long and acc fields.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

}
