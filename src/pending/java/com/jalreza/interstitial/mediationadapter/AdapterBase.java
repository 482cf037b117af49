/*
 * Base class for interstitial and rewarded-video mediation adapters. Subclasses implement fetch,
 * show and the SDK hooks, and callers start a load with fetch(Activity, AdapterListener, int).
 * Subclasses report back through the on* methods, which forward to the listener, and onLoad and
 * onFailed are delivered at most once per load. The class also keeps a private file of reward
 * callback URLs, one 'tries TAB url' line each. getRewardCallbackThread appends to that file, and
 * hitStoredTrackUrl retries the URLs and rewrites the file under a shared lock.
 */
package com.jalreza.interstitial.mediationadapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.jalreza.common.AdstirErrorCode;
import com.jalreza.common.AdstirErrorNumber;
import com.jalreza.common.Http;
import com.jalreza.common.Network;
import com.jalreza.common.Sha1;
import com.jalreza.common.StringUtil;
import com.jalreza.interstitial.AdstirInterstitialConfig;
import com.jalreza.interstitial.AdstirInterstitialDistResponse;
import com.jalreza.interstitial.AdstirInterstitialErrorCode;
import com.jalreza.interstitial.AdstirInterstitialSpot;
import com.jalreza.interstitial.AdstirVideoAds;
import com.jalreza.videoreward.AdstirVideoRewardErrorCode;
import com.jalreza.videoreward.AdstirVideoRewardResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public abstract class AdapterBase {
	 /*
	    未実行
	  */
	  public static final int ADSTIR_INTERSTITIAL_SDK_INIT_STATUS_UNINITIALIZED = 0;
	  /*
	    実行中
	  */
	  public static final int ADSTIR_INTERSTITIAL_SDK_INIT_STATUS_EXEC          = 1;
	  /*
	    実行済
	  */
	  public static final int ADSTIR_INTERSTITIAL_SDK_INIT_STATUS_ALREADY       = 2;
	  /*
	    エラー
	  */
	  public static final int ADSTIR_INTERSTITIAL_SDK_INIT_STATUS_ERR           = 99;

	  /**
	   * Guards the reward URL file, so that appends and delete-then-rewrite passes do not
	   * interleave.
	   */
	  private static final Object ADSTIR_REWARD_TRACK_URL_FILELOCK = new Object();
	  public static final String ADSTIR_REWARD_STORE_URL_FILEMAME = "adstir_reward_store_url.dat";

	  /**
	   * Both maps are static, so they are shared by every adapter instance.
	   */
	  public static HashMap<Integer, Boolean> initialized             = new HashMap<Integer, Boolean>();
	  public static SparseArray<AdapterBase> instances                = new SparseArray<AdapterBase>();

	  private Map<String, String> param = null;
	  private String type;
	  private AdstirInterstitialDistResponse distResponse;
	  public AdapterListener listener;
	  public Activity activity;

	  /**
	   * Static, so setAdId on any adapter changes what getAdId returns for all of them.
	   */
	  public static String adid;
	  /**
	   * Set by fetch and cleared by the first onLoad or onFailed, so only one load result reaches
	   * the listener per fetch.
	   */
	  private Boolean isLoading = false;

	  public abstract void fetch(int nid);
	  public abstract boolean show(int nid);
	  public abstract String[] getAllowedTypes();
	  public abstract void destroy();
	  public abstract String getSdkKey();
	  public abstract void pause();
	  public abstract void resume(Activity activity);
	  public abstract String getRewardedVideoCallbackUrl();



	  static public boolean isAllowedType(String[] allowedTypes, String type) {
	    return inArray(allowedTypes, type);
	  }

	  /**
	   * The listener and activity are stored before the subclass fetch runs, so callbacks fired
	   * synchronously inside fetch(nid) already see them.
	   */
	  public void fetch(Activity activity, AdapterListener listener, int nid) {
	    this.listener = listener;
	    this.activity = activity;
	    this.isLoading = true;
	    fetch(nid);
	  }

	  /**
	   * Rejects any type the subclass does not list in getAllowedTypes and keeps the previous
	   * type.
	   */
	  public boolean setType(String type) {
	    if (inArray(getAllowedTypes(), type)) {
	      this.type = type;
	      return true;
	    }
	    return false;
	  }

	  /**
	   * Merges the allowed-type spots of every config whose class name equals className into one
	   * new config, and returns a list holding that config or nothing. For example, two matching
	   * configs with instl and video spots, filtered with allowedTypes {instl}, give one config
	   * holding only the instl spots.
	   */
	  static public ArrayList<AdstirInterstitialConfig> getAvailableConfigs(ArrayList<AdstirInterstitialConfig> configs, String className, String[] allowedTypes) {
	    ArrayList<AdstirInterstitialSpot> ret = new ArrayList<AdstirInterstitialSpot>();
	    Iterator<AdstirInterstitialConfig> itr = configs.iterator();
	    while (itr.hasNext()) {
	      AdstirInterstitialConfig config = itr.next();
	      if (config.getClassName().equals(className)) {
	        ArrayList<AdstirInterstitialSpot> spots = config.getSpots();
	        Iterator<AdstirInterstitialSpot> spotsItr = spots.iterator();
	        while (spotsItr.hasNext()) {
	          AdstirInterstitialSpot spot = spotsItr.next();
	          if (isAllowedType(allowedTypes, spot.getType())) {
	            ret.add(spot);
	          }
	        }
	      }
	    }
	    ArrayList<AdstirInterstitialConfig> availableConfigs = new ArrayList<AdstirInterstitialConfig>();
	    if(ret.size() > 0){
	      AdstirInterstitialConfig availableConfig = new AdstirInterstitialConfig();
	      availableConfig.setClassName(className);
	      for (int i = 0; i < ret.size(); i++) {
	        availableConfig.addSpot(ret.get(i));
	      }
	      availableConfigs.add(availableConfig);
	    }
	    return availableConfigs;
	  }

	  static private void clearStoredTrackUrl(Context context) {
	    context.deleteFile(ADSTIR_REWARD_STORE_URL_FILEMAME);
	  }

	  /**
	   * Each line's count is incremented before a send. Lines are dropped when the old count is
	   * above 10, when the URL does not start with https, when the count is not a number, or when
	   * the hit succeeds. Failed hits are kept with the new count, so a line stored at 0 is tried
	   * at most 11 times, for stored counts 0 through 10.
	   */
	  public static void hitStoredTrackUrl(Context context) {
	    // When offline, it returns without reading the file, so no try is counted.
	    if (!Network.isConnected(context)) {
	      return;
	    }
	    synchronized(ADSTIR_REWARD_TRACK_URL_FILELOCK)
	    {
		    StringBuilder strBuilder = new StringBuilder();
		    // Any exception, including a missing file, ends the pass and leaves the file as it
		    // was.
		    try(FileInputStream trackUrlFileInputStream = context.openFileInput(ADSTIR_REWARD_STORE_URL_FILEMAME);) {
		      BufferedReader trackUrlBufferedReader = new BufferedReader(new InputStreamReader(trackUrlFileInputStream));
		      String line = null;
		      String ua = Http.getUA(context);
	
		      while((line = trackUrlBufferedReader.readLine()) != null) {
		            String[] trackUrlLine = line.split("\t");
		            String storedUrl = trackUrlLine[1];
		            int numberOfTry;
		            try
		            {
		            	numberOfTry = Integer.parseInt(trackUrlLine[0]);
		            }
		            catch(NumberFormatException e)
		            {
		            	continue;
		            }
	
	
	
		            if (numberOfTry++ > 10 || !storedUrl.startsWith("https") ) {
		              // メモ：MAXトライ回数を超えた場合、削除する
		              continue;
		            }
	
		            String response = Http.getHttp(storedUrl, 10, ua);
		            // A null response counts as a failed send, and the line is kept.
		            if (response == null) {
		              // 送信失敗したので保持する
		              strBuilder.append(numberOfTry);
		              strBuilder.append("\t");
		              strBuilder.append(storedUrl);
		              strBuilder.append("\n");
		            }
		      }
	
		      // Delete and rewrite both happen while the lock is held, so an append from a
		      // callback thread cannot fall between them and be lost.
		      if (strBuilder.length() > 0) {
		        // メモ：変換した新たなURL情報を保存する
		        clearStoredTrackUrl(context);
		        appendTrackUrl(context, strBuilder.toString());
		      } else {
		        // メモ：記録すべき残りURLがないので削除する
		        clearStoredTrackUrl(context);
		      }
		    }
		    catch(Exception e) {}
	    }
	  }

	  /**
	   * Drops every stored line whose URL equals targetTrackUrl or does not start with https, and
	   * keeps the others with their counts. The lock is held only around the rewrite.
	   */
	  public static void clearSpecifiedUrl(Context context, String targetTrackUrl) {
	    StringBuilder strBuilder = new StringBuilder();
	    try(FileInputStream trackUrlFileInputStream = context.openFileInput(ADSTIR_REWARD_STORE_URL_FILEMAME);) {
	      BufferedReader trackUrlBufferedReader = new BufferedReader(new InputStreamReader(trackUrlFileInputStream));

	      String line = null;
	      while((line = trackUrlBufferedReader.readLine()) != null) {
	        String[] trackUrlLine = line.split("\t");
	        String storedUrl = trackUrlLine[1];
	        int numberOfTry;
	        try
	        {
	        	numberOfTry = Integer.parseInt(trackUrlLine[0]);
	        }
	        catch(NumberFormatException e)
	        {
	        	continue;
	        }

	        if (storedUrl.equals(targetTrackUrl) || !storedUrl.startsWith("https")) {
	          // メモ：URLが一致した場合もしくはSSL通信ではないので保持しない
	          continue;
	        }
	        // メモ：変換した新たなURL情報を保存する
	        strBuilder.append(numberOfTry);
	        strBuilder.append("\t");
	        strBuilder.append(storedUrl);
	        strBuilder.append("\n");
	      }

	      if (strBuilder.length() > 0) {
	    	  synchronized(ADSTIR_REWARD_TRACK_URL_FILELOCK)
	    	  {
		          // メモ：変換した新たなURL情報を保存する
		          clearStoredTrackUrl(context);
		          appendTrackUrl(context, strBuilder.toString());
	    	  }
	      } else {
	        // メモ：記録すべき残りURLがないので削除する
	        clearStoredTrackUrl(context);
	      }

	    }
	    catch(Exception e) {}
	  }

	  /**
	   * Returns true only when more than 1 MiB (1048576 bytes) is free in the app's files
	   * directory. It needs activity to have been set by fetch first.
	   */
	  public boolean hasFreeSpace() {
	    return (activity.getFilesDir().getFreeSpace() > 1024 * 1024) ? true : false;
	  }

	  /**
	   * Opens the file in append mode, creating it if needed. Callers pass whole lines ending in a
	   * newline, and write failures are ignored.
	   */
	  public static void appendTrackUrl(Context context, String text) {
		  try(FileOutputStream trackUrlFileOutputStream = context.openFileOutput(ADSTIR_REWARD_STORE_URL_FILEMAME, Context.MODE_PRIVATE | Context.MODE_APPEND);
		    PrintWriter trackUrlPrintWriter = new PrintWriter(new OutputStreamWriter(trackUrlFileOutputStream, StandardCharsets.UTF_8));)
		  {
		        trackUrlPrintWriter.print(text);
		        trackUrlPrintWriter.flush();
		  } catch (Exception e) {}
	  }

	  public static void init(Activity activity, ArrayList<AdstirInterstitialConfig> configs){
		  // The base class gives no shared initialisation, and this always throws.
		  throw new UnsupportedOperationException();

	  }

	  private static boolean inArray(String[] array, String key) {
	    return Arrays.asList(array).contains(key);
	  }

	  /**
	   * The listener is cleared before destroy, so callbacks fired during teardown are not
	   * forwarded.
	   */
	  public void destoryImple() {
	    listener = null;
	    destroy();
	  }

	  public String getAdId() {
		return adid;
	  }

	  public void setAdId(String id) {
	    adid = id;
	  }

	  public Map<String, String> getParameters() {
	    return this.param;
	  }
	  public void setParameters(Map<String, String> param) {
	    this.param = param;
	  }

	  public AdstirInterstitialDistResponse getDistResponse() {
	    return this.distResponse;
	  }

	  public void setDistResponse(AdstirInterstitialDistResponse distResponse) {
	    this.distResponse = distResponse;
	  }

	  public String getType() {
	    return this.type;
	  }

	  public void onLoad(int nid) {
	    if (this.listener != null && this.isLoading) {
	      this.isLoading = false;
	      this.listener.onLoad(nid);
	    }
	  }

	  public void onFailed(int nid, AdstirErrorCode code) {
	    if (this.listener != null && this.isLoading) {
	      this.isLoading = false;
	      this.listener.onFailed(nid, code);
	    }
	  }

	  /**
	   * Unlike onLoad and onFailed, this and the remaining forwarders ignore isLoading and can
	   * fire any number of times.
	   */
	  public void onStart() {
	    if (this.listener != null) {
	      this.listener.onStart();
	    }
	  }

	  public void onStartFailed(int nid, AdstirErrorCode code) {
	    if (this.listener != null) {
	      this.listener.onStartFailed(nid, code);
	    }
	  }

	  public void onFinished(AdstirVideoRewardResult result) {
	    if (this.listener != null) {
	      this.listener.onFinished(result);
	    }
	  }

	  /**
	   * Maps the error number to the enum constant of the same name: AdstirInterstitialErrorCode
	   * when the type is 'instl', otherwise AdstirVideoRewardErrorCode. The type must already be
	   * set, and a name missing from the chosen enum makes valueOf throw IllegalArgumentException.
	   */
	  public AdstirErrorCode getErrorCode(AdstirErrorNumber errorNumber) {
	    return (this.getType().equals("instl")) ? AdstirInterstitialErrorCode.valueOf(errorNumber.toString()) : AdstirVideoRewardErrorCode.valueOf(errorNumber.toString());
	  }

	  /**
	   * Chooses the enum the same way but returns a code carrying the caller's message, and the
	   * enum lookup is deferred until getIntCode is called.
	   */
	  public AdstirErrorCode getErrorCode(final AdstirErrorNumber errorNumber, final String message) {
	    if (getType().equals("instl")) {
	      return new AdstirErrorCode() {
	        @Override
	        public String getMessage() {
	          return message;
	        }
	        @Override
	        public int getIntCode() {
	          return AdstirInterstitialErrorCode.valueOf(errorNumber.toString()).getIntCode();
	        }
	      };
	    } else {
	      return new AdstirErrorCode() {
	        @Override
	        public String getMessage() {
	          return message;
	        }
	        @Override
	        public int getIntCode() {
	          return AdstirVideoRewardErrorCode.valueOf(errorNumber.toString()).getIntCode();
	        }
	      };
	    }

	  }

	  public void onReward() {
	    if (this.listener != null) {
	      this.listener.onReward();
	    }
	  }

	  public void onRewardCanceled() {
	    if (this.listener != null) {
	      this.listener.onRewardCanceled();
	    }
	  }

	  public void onClicked() {
	    if (this.listener != null) {
	      this.listener.onClicked();
	    }
	  }

	  public void onClose() {
	    if (this.listener != null) {
	      this.listener.onClose();
	    }
	  }

	  /**
	   * Builds, but does not start, a thread that files one reward callback and then retries the
	   * stored URLs. It returns early when there is no dist response or no media user ID.
	   */
	  public Thread getRewardCallbackThread() {
	    return new Thread(new Runnable() {
	        @Override
	        public void run() {
	          Http.getUA(activity.getApplicationContext());
	          String uuid = UUID.randomUUID().toString();
	          AdstirInterstitialDistResponse adstirInterstitialDistResponse = getDistResponse();
	          String mediaUserId = AdstirVideoAds.getMediaUserID();
	          if (adstirInterstitialDistResponse == null || StringUtil.isEmpty(mediaUserId)) {
	            return;
	          }
	          // verify is the SHA-1 of spId, nid, uuid, currency, amount and media user ID joined
	          // with no separators. The URL format then receives spId, nid, the encoded user ID,
	          // the ad id, the uuid, the encoded currency, the encoded amount and verify, in that
	          // order.
	          String base = "" +
	            adstirInterstitialDistResponse.getSpId() +
	            adstirInterstitialDistResponse.getNid() +
	            uuid +
	            adstirInterstitialDistResponse.getCurrency() +
	            adstirInterstitialDistResponse.getAmount() +
	            mediaUserId;
	          try {
	            String verify = Sha1.generate(base);
	            String url = String.format(
	              Locale.getDefault(),
	              getRewardedVideoCallbackUrl(),
	              adstirInterstitialDistResponse.getSpId(),
	              adstirInterstitialDistResponse.getNid(),
	              URLEncoder.encode(mediaUserId, "UTF-8"),
	              getAdId(),
	              uuid,
	              URLEncoder.encode(adstirInterstitialDistResponse.getCurrency(), "UTF-8"),
	              URLEncoder.encode(adstirInterstitialDistResponse.getAmount(), "UTF-8"),
	              verify
	            );

	            // The URL is stored with count 0 before any send, so it is retried later even if
	            // no pass reaches it now.
	            synchronized(ADSTIR_REWARD_TRACK_URL_FILELOCK) {
	              appendTrackUrl(activity.getApplicationContext() ,"0\t" + url + "\n");
	            }

	            // Runs ten retry passes one minute apart, so the thread lives about ten minutes,
	            // and an interrupt only cuts the current wait short.
	            for (int i = 0; i < 10; i++) {
	              AdapterBase.hitStoredTrackUrl(activity.getApplicationContext());
	              try {
	                Thread.sleep(60000);
	              } catch (InterruptedException e) {}
	            }
	          } catch (Exception e) {}
	        }
	      });
	  }
}
