/*
 * Tracks whether the device has internet access, through one shared instance. register() gets the
 * ConnectivityManager and, on API 28 and above, replaces any earlier callback with one that caches
 * the latest NetworkCapabilities of networks with the internet capability; isOnline() then tests
 * that cache. Below API 28 no callback is registered, and isOnline() reads the active NetworkInfo
 * instead. isOnline() returns false until register() has run. The callback tells the listener only
 * through onAvailable, and ConnectivityReceiver sends the same notification from broadcasts.
 */
package ad.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import cache.ConnectivityHandler;

public final class NetworkMonitor {
  public static NetworkMonitor instance = new NetworkMonitor();
  
  /**
   * Kept so that a later register() can unregister it before it registers a new one.
   */
  public ConnectivityManager.NetworkCallback callback;
  
  public ConnectivityManager connectivityManager;
  
  /**
   * The latest capabilities seen by the callback; on API 28 and above, null means offline.
   */
  public NetworkCapabilities capabilities;
  
  /**
   * Both notifying paths cast this to ConnectivityHandler before calling it.
   */
  public ConnectivityListener listener;
  
  public ConnectivityReceiver receiver;
  
  public final void register(Context paramContext) {
    // Unregistering first stops repeated register() calls from stacking callbacks; the version
    // check matches the branch that created the callback.
    if (this.callback != null && Build.VERSION.SDK_INT >= 28) {
      this.connectivityManager.unregisterNetworkCallback(this.callback);
      this.callback = null;
    } 
    // Cleared so that capabilities from before re-registration don't count until the new callback
    // reports.
    this.capabilities = null;
    // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
    ConnectivityManager connectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
    this.connectivityManager = connectivityManager;
    if (Build.VERSION.SDK_INT >= 28) {
      NetworkRequest.Builder builder = new NetworkRequest.Builder();
      // 12 is NET_CAPABILITY_INTERNET
      builder.addCapability(12);
      NetworkRequest networkRequest = builder.build();
      // Each event overwrites the cached capabilities, so isOnline reflects the most recent
      // report. Losing and unavailable count as offline; lost falls back to any other active network.
      this.callback = new ConnectivityManager.NetworkCallback() {
          @Override
          public final void onAvailable(@NonNull Network param1Network) {
            super.onAvailable(param1Network);
            ConnectivityManager connectivityManager = NetworkMonitor.this.connectivityManager;
            NetworkCapabilities networkCapabilities = null;
            if (connectivityManager == null) {
              connectivityManager = null;
            } else {
              networkCapabilities = connectivityManager.getNetworkCapabilities(param1Network);
            } 
            NetworkMonitor.this.capabilities = networkCapabilities;
            if (NetworkMonitor.this.listener != null) {
              ConnectivityHandler connectivityHandler = (ConnectivityHandler)NetworkMonitor.this.listener;
              connectivityHandler.callback.onNetworkAvailable(connectivityHandler.target);
            } 
          }
          
          @Override
          public final void onCapabilitiesChanged(@NonNull Network param1Network, @NonNull NetworkCapabilities param1NetworkCapabilities) {
            super.onCapabilitiesChanged(param1Network, param1NetworkCapabilities);
            // Uses the reported capabilities as given, without asking the manager again.
            NetworkMonitor.this.capabilities = param1NetworkCapabilities;
          }
          
          @Override
          public final void onLinkPropertiesChanged(@NonNull Network param1Network, @NonNull LinkProperties param1LinkProperties) {
            super.onLinkPropertiesChanged(param1Network, param1LinkProperties);
            ConnectivityManager connectivityManager = NetworkMonitor.this.connectivityManager;
            NetworkCapabilities networkCapabilities = null;
            if (connectivityManager == null) {
              connectivityManager = null;
            } else {
              networkCapabilities = connectivityManager.getNetworkCapabilities(param1Network);
            } 
            NetworkMonitor.this.capabilities = networkCapabilities;
          }
          
          @Override
          public final void onLosing(@NonNull Network param1Network, int param1Int) {
            super.onLosing(param1Network, param1Int);
            NetworkMonitor.this.capabilities = null;
          }
          
          @Override
          public final void onLost(@NonNull Network param1Network) {
            super.onLost(param1Network);
            ConnectivityManager connectivityManager = NetworkMonitor.this.connectivityManager;
            Network activeNetwork = (connectivityManager == null) ? null : connectivityManager.getActiveNetwork();
            // If no network is active, or the lost one is still the active one, the monitor goes
            // offline. For example, losing Wi-Fi while mobile data is active switches the cache to
            // the mobile network's capabilities.
            NetworkMonitor.this.capabilities = (activeNetwork == null || activeNetwork.equals(param1Network))
                ? null : connectivityManager.getNetworkCapabilities(activeNetwork);
          }
          
          @Override
          public final void onUnavailable() {
            super.onUnavailable();
            NetworkMonitor.this.capabilities = null;
          }
        };
      // Networks that already match the internet request also get onAvailable after registration,
      // so the cache fills without waiting for a change.
      connectivityManager.registerNetworkCallback(networkRequest, this.callback);
    } 
  }
  
  /**
   * On API 28 and above, online means the cached capabilities exist and include internet. Below
   * that, it means the active NetworkInfo is connected or connecting, and a null manager or null
   * info counts as offline.
   */
  public final boolean isOnline() {
    boolean bool = true;
    if (Build.VERSION.SDK_INT >= 28) {
      NetworkCapabilities networkCapabilities = this.capabilities;
      // 12 is NET_CAPABILITY_INTERNET
      if (networkCapabilities == null || !networkCapabilities.hasCapability(12))
        bool = false; 
      return bool;
    } 
    boolean bool1 = bool;
    ConnectivityManager connectivityManager = this.connectivityManager;
    NetworkInfo networkInfo = null;
    if (connectivityManager == null) {
      connectivityManager = null;
    } else {
      networkInfo = connectivityManager.getActiveNetworkInfo();
    } 
    if (networkInfo == null || !networkInfo.isConnectedOrConnecting())
      bool1 = false; 
    return bool1;
  }
  
  /**
   * A marker interface with no methods; notifiers cast implementations to ConnectivityHandler.
   */
  public interface ConnectivityListener {}
}
