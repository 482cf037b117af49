package ads.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.logging.EventLogger;
import app.media.util.MediaCallbackHolder;
import jp.maio.sdk.android.HtmlBasedAdActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeWebViewClient extends WebViewClient {
   /**
    * Set once in the constructor; every command reaches its shared AdUrlBuilder through this
    * view's commandHandler cache.
    */
   public final AdWebView webView;

   public NativeWebViewClient(AdWebView webView) {
      super();
      this.webView = webView;
   }

   // Only local files are loaded; any other request gets an empty response
   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView web_view, WebResourceRequest request) {
      String s = Objects.toString(request.getUrl());
      EventLogger.logDebug((String)null);
      // Returning null lets WebView load file-scheme URLs normally; any other scheme gets a
      // response with null MIME type, encoding and stream, so nothing is fetched for it.
      return request.getUrl().getScheme().equals("file") ? null : new WebResourceResponse((String)null, (String)null, (InputStream)null);
   }

   /**
    * Load errors are only logged; the page is left as it is.
    */
   @Override
   public final void onReceivedError(WebView web_view, WebResourceRequest request, WebResourceError error) {
      String s = error.getDescription().toString();
      EventLogger.logDebug((String)null);
   }

   // Handles "native://<command>/<json>" calls made by the ad page
   @Override
   public final boolean shouldOverrideUrlLoading(WebView web_view, String url) {
      EventLogger.logDebug((String)null);
      // Returning false lets the WebView follow ordinary links itself; from here on every path
      // returns true, so even malformed or unknown commands consume the navigation.
      if (!url.startsWith("native://")) {
         return false;
      }
      // The holder wraps the calling WebView, and its payload is read back as the view that
      // receives native_callback scripts.
      MediaCallbackHolder media_callback_holder = new MediaCallbackHolder(web_view, 16);
      QueryParams command_handler = this.webView.commandHandler;
      Uri uri = Uri.parse(url);
      String s = uri.getHost();

      JSONObject p;
      try {
         String s1 = uri.getLastPathSegment();
         // An empty segment ends handling here, and text that is not a JSON object is caught
         // below; both end the command with no reply to the page.
         p = TextUtils.isEmpty(s1) ? null : new JSONObject(s1);
         if (p == null) return true;
      } catch (Exception e) {
         return true;
      }

      // The callback id is optional; commands without one still run
      String cb_id = null;
      try {
         // When the field is missing, cb_id stays null and String.format writes the literal text
         // null as the callback argument.
         cb_id = p.getString("__callbackId");
      } catch (JSONException e) {
      }

      AdUrlBuilder htmlwebviewdialog;
      HtmlBasedAdActivity _myWebView;
      String s5;
      String ec;
      WebView target_view;
      String script;
      // Each case either returns true after acting, or sets target_view and script and breaks to
      // the single evaluateJavascript call after the switch.
      switch (s) {
         case "requestOrientation": {
            int orientation;
            try {
               orientation = p.getInt("orientation");
            } catch (JSONException e) {
               return true;
            }

            // Only 1 and 3 pass through unchanged; any other value, such as 0 or 5, becomes 2.
            if (orientation != 1) {
               if (orientation != 3) {
                  orientation = 2;
               } else {
                  orientation = 3;
               }
            } else {
               orientation = 1;
            }

            HtmlBasedAdActivity activity = (HtmlBasedAdActivity)((AdUrlBuilder)command_handler.cache).adContext;
            activity.a(orientation);
            return true;
         }
         case "openClickUrl": {
            try {
               s5 = p.getString("url");
            } catch (JSONException e) {
               return true;
            }

            htmlwebviewdialog = (AdUrlBuilder)command_handler.cache;
            // A live opener thread means an earlier click is still being processed, so further
            // taps are dropped until it finishes.
            if (htmlwebviewdialog.thread != null && htmlwebviewdialog.thread.isAlive()) {
               return true;
            }

            try {
               String query = htmlwebviewdialog.buildUrl((new URL(s5)).getQuery());
               s5 = s5.split("\\?")[0] + "?" + query;
            } catch (MalformedURLException e) {
            }
            s5 = String.format("%s&ad_deliver_test=%s&vt=%s", s5, htmlwebviewdialog.sessionInfo.getSessionId(), htmlwebviewdialog.deviceInfo.getDeviceToken());

            // The checksum covers the encoded query including the session and token just appended,
            // so it must be computed after them and added last as cd.
            ec = String.format("%s&cd=%s", s5, EventLogger.computeChecksum(Uri.parse(s5).getEncodedQuery()));
            // With a click tracking URL configured, the final URL is opened on a thread stored in
            // the builder, which the in-flight check above reads; otherwise the click is tracked
            // and the activity opens it.
            if (htmlwebviewdialog.params.getClickTrackingUrl() != null && !htmlwebviewdialog.params.getClickTrackingUrl().equals("")) {
               try {
                  htmlwebviewdialog.thread = new Thread(new UrlOpener(htmlwebviewdialog, ec));
                  htmlwebviewdialog.thread.start();
                  return true;
               } catch (Exception e) {
                  return true;
               }
            }

            _myWebView = (HtmlBasedAdActivity)htmlwebviewdialog.adContext;
            AdTracker.trackClick(_myWebView.d.b());

            try {
               _myWebView.c(ec);
               return true;
            } catch (Exception e) {
               // If the activity cannot open the URL, it is handed to a browser using the
               // activity's base context.
               EventLogger.openInBrowser(_myWebView.getBaseContext(), Uri.parse(ec));
               return true;
            }
         }
         case "loadAdInfo": {
            htmlwebviewdialog = (AdUrlBuilder)command_handler.cache;
            s5 = null;
            try {
               // Builds the nested object the page reads: device, featureFlags, conversionItems,
               // baseLogItems and settings sections plus top-level tracking and skip timing
               // values. Any JSONException leaves s5 null, so no callback is sent.
               JSONObject ad_info = new JSONObject();
               JSONObject section = new JSONObject();
               section.put("plt", "android");
               section.put("sdkv", "1.1.16");
               ad_info.put("device", section);
               section = new JSONObject();
               section.put("clickTrackingAndOpenWithStoreId", true);
               ad_info.put("featureFlags", section);
               section = new JSONObject();
               section.put("conversion_trace_mode", htmlwebviewdialog.settings.getAdInfo().conversionTraceMode);
               section.put("ct_ctid_query_name", htmlwebviewdialog.settings.getAdInfo().getCtidQueryName());
               section.put("ct_amid_query_name", htmlwebviewdialog.settings.getAdInfo().getAmidQueryName());
               section.put("ct_adid_query_name", htmlwebviewdialog.settings.getAdInfo().getAdidQueryName());
               section.put("ct_cb_query_name", htmlwebviewdialog.settings.getAdInfo().getCbQueryName());
               section.put("ct_hzid_query_name", htmlwebviewdialog.settings.getAdInfo().getHzidQueryName());
               section.put("shzi", htmlwebviewdialog.settings.getAdInfo().shzi);
               ad_info.put("conversionItems", section);
               section = new JSONObject();
               section.put("zone_id", htmlwebviewdialog.timing.getZoneId());
               section.put("campaign_id", htmlwebviewdialog.settings.getAdInfo().campaignId);
               section.put("creative_id", htmlwebviewdialog.settings.getCreativeId());
               section.put("ad_media_id", htmlwebviewdialog.settings.getAdInfo().adMediaId);
               ad_info.put("baseLogItems", section);
               section = new JSONObject();
               section.put("log_click_url", htmlwebviewdialog.sessionInfo.getClickSettings().logClickUrl);
               ad_info.put("settings", section);
               ad_info.put("view_completed_tracking_url", htmlwebviewdialog.settings.getViewCompletedTrackingUrl());
               ad_info.put("ec", htmlwebviewdialog.settings.getAdInfo().ec);
               ad_info.put("isDefaultMute", htmlwebviewdialog.timing.isDefaultMute());
               ad_info.put("allowed_skip", htmlwebviewdialog.timing.isSkipAllowed());
               ad_info.put("skippable_after_sec", htmlwebviewdialog.timing.getSkippableAfterSec());
               ad_info.put("force_view_seconds", htmlwebviewdialog.settings.getForceViewSeconds());
               s5 = ad_info.toString();
            } catch (JSONException e) {
            }

            if (s5 == null) {
               return true;
            }

            target_view = (WebView)media_callback_holder.payload;
            // s5 is inserted as raw JSON text, so the page receives an object literal rather than
            // a quoted string.
            script = String.format("javascript:native_callback(%s,%s);", cb_id, s5);
            break;
         }
         case "sendViewLog": {
            try {
               s5 = p.getString("queryString");
            } catch (JSONException e) {
               return true;
            }

            QueryParams view_params = new QueryParams(s5);
            boolean not_completed;
            float view_time;
            try {
               // Both "view_completed" and "view_time" must be present in the query string; a
               // missing key or a non-numeric view_time ends the command without logging.
               HashMap completed_map = view_params.parseQuery();
               if (!completed_map.containsKey("view_completed")) {
                  throw new NoSuchElementException("view_completed");
               }

               // parseBoolean is true only for "true" in any case, so a value such as "1" counts
               // as not completed.
               not_completed = !Boolean.parseBoolean((String)completed_map.get("view_completed"));
               HashMap time_map = view_params.parseQuery();
               if (!time_map.containsKey("view_time")) {
                  throw new NoSuchElementException("view_time");
               }

               view_time = Float.parseFloat((String)time_map.get("view_time"));
            } catch (NoSuchElementException | NumberFormatException e) {
               return true;
            }
            htmlwebviewdialog = (AdUrlBuilder)command_handler.cache;
            if (s5 != null) {
               // Here vt is appended before ad_deliver_test, the reverse of the click URLs, and
               // the checksum that follows covers the whole string rather than only its encoded
               // query.
               s5 = String.format("%s&vt=%s&ad_deliver_test=%s", htmlwebviewdialog.buildUrl(s5), htmlwebviewdialog.deviceInfo.getDeviceToken(), htmlwebviewdialog.sessionInfo.getSessionId());
            }

            s5 = String.format("%s&cd=%s", s5, EventLogger.computeChecksum(s5));
            htmlwebviewdialog.timing.getPlayedSeconds();
            String campaign_id = String.valueOf(htmlwebviewdialog.settings.getCampaignId());
            String.valueOf(htmlwebviewdialog.settings.getCreativeId());
            String.valueOf(view_time);
            Boolean not_completed_value = not_completed;
            String device_token = htmlwebviewdialog.deviceInfo.getDeviceToken();
            Boolean initial_state = Boolean.FALSE;
            Date time = Calendar.getInstance().getTime();
            // The record starts with Boolean.FALSE and the current time. Only when recordView
            // accepts it for the log endpoint is the view tracked, with seconds truncated, so 12.9
            // becomes 12.
            ViewLogRecord record = new ViewLogRecord(campaign_id, not_completed_value, device_token, s5, initial_state, time);
            if (htmlwebviewdialog.viewLog.recordView(record, htmlwebviewdialog.sessionInfo.getClickSettings().logEndpoint)) {
               AdTracker.trackView((int)view_time, 1, not_completed, htmlwebviewdialog.timing.getPlayedSeconds());
            }

            return true;
         }
         case "openStoreWithId": {
            try {
               s5 = p.getString("id");
            } catch (JSONException e) {
               return true;
            }

            Context context = (HtmlBasedAdActivity)((AdUrlBuilder)command_handler.cache).adContext;
            // Builds a market: URI for the given id and starts a VIEW intent from the ad activity.
            Uri store_uri = Uri.parse(String.format("market://details?id=%s", s5));
            context.startActivity(new Intent("android.intent.action.VIEW", store_uri));
            return true;
         }
         case "sendRequest": {
            try {
               s5 = p.getString("url");
            } catch (JSONException e) {
               return true;
            }
            htmlwebviewdialog = (AdUrlBuilder)command_handler.cache;
            // Only a URL whose host matches an allowed-host entry is requested; any other URL
            // replies -1 without a request.
            String request_host = Uri.parse(s5).getHost();
            String[] allowed_hosts = htmlwebviewdialog.params.getAllowedHosts();
            int host_count = allowed_hosts.length;
            boolean allowed = false;
            int index = 0;

            while (true) {
               if (index >= host_count) {
                  break;
               }

               if (isAllowedHost(request_host, allowed_hosts[index])) {
                  allowed = true;
                  break;
               }

               ++index;
            }

            int response_code;
            if (allowed) {
               Future future = ThreadPools.executor.submit(new ResponseCodeFetcher(s5));
               try {
                  // get() blocks the thread running this callback until the fetch finishes; an
                  // interruption or a failed fetch also yields -1.
                  response_code = (Integer)future.get();
               } catch (InterruptedException | ExecutionException e) {
                  response_code = -1;
               }
            } else {
               response_code = -1;
            }

            // The code is sent as a bare number, so a page request with id 7 receives
            // native_callback(7,200).
            s5 = String.valueOf(response_code);
            target_view = (WebView)media_callback_holder.payload;
            script = String.format("javascript:native_callback(%s,%s);", cb_id, s5);
            break;
         }
         case "closeAd": {
            boolean show_end_card;
            try {
               show_end_card = p.getBoolean("showEndCard");
            } catch (JSONException e) {
               return true;
            }

            htmlwebviewdialog = (AdUrlBuilder)command_handler.cache;
            // With showEndCard true the ad stays open and its views are rearranged, with
            // setVisibility(4) being INVISIBLE and setVisibility(0) VISIBLE; false calls the
            // activity's b() instead.
            if (show_end_card) {
               _myWebView = (HtmlBasedAdActivity)htmlwebviewdialog.adContext;
               _myWebView.h.removeView(_myWebView.i);
               _myWebView.g.setVisibility(4);
               _myWebView.f.setVisibility(0);
               _myWebView.f.d(false, 0, 0, 0);
               return true;
            }
            ((HtmlBasedAdActivity)htmlwebviewdialog.adContext).b();
            return true;
         }
         case "sendRequestForClickUrl": {
            try {
               s5 = p.getString("url");
            } catch (JSONException e) {
               return true;
            }

            htmlwebviewdialog = (AdUrlBuilder)command_handler.cache;

            // Same URL rewriting and checksum as openClickUrl, but every request starts a new
            // pinger thread, with no check for one already running.
            try {
               String query = htmlwebviewdialog.buildUrl((new URL(s5)).getQuery());
               s5 = s5.split("\\?")[0] + "?" + query;
            } catch (MalformedURLException e) {
            }
            s5 = String.format("%s&ad_deliver_test=%s&vt=%s", s5, htmlwebviewdialog.sessionInfo.getSessionId(), htmlwebviewdialog.deviceInfo.getDeviceToken());

            ec = String.format("%s&cd=%s", s5, EventLogger.computeChecksum(Uri.parse(s5).getEncodedQuery()));

            try {
               (new Thread(new UrlPinger(htmlwebviewdialog, ec))).start();
               return true;
            } catch (Exception e) {
               return true;
            }
         }
         default:
            return true;
      }

      // Only loadAdInfo and sendRequest reach this point, and both set target_view and script
      // first.
      target_view.evaluateJavascript(script, null);
      return true;
   }

   private static boolean isAllowedHost(String host, String allowed_host) {
      // A null host, or a null or empty entry, never matches.
      if (host == null || allowed_host == null || allowed_host.isEmpty()) {
         return false;
      }
      // Both sides are lowercased with the root locale so matching is case-insensitive and
      // independent of the device language.
      String h = host.toLowerCase(java.util.Locale.ROOT);
      String a = allowed_host.toLowerCase(java.util.Locale.ROOT);
      if (a.startsWith(".")) {
         // A leading-dot entry matches subdomains and the bare domain: ".example.com" accepts
         // "a.example.com" and "example.com".
         return h.endsWith(a) || h.equals(a.substring(1));
      }
      // A plain entry matches the exact host or any subdomain; "badexample.com" does not match
      // "example.com" because the suffix must begin with a dot.
      return h.equals(a) || h.endsWith("." + a);
   }
}
