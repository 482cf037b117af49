/*
 * On any broadcast it receives, notifies the monitor's listener, but only while the monitor
 * reports online.
 */
package ad.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cache.ConnectivityHandler;

public final class ConnectivityReceiver extends BroadcastReceiver {
  public final NetworkMonitor monitor;
  
  public ConnectivityReceiver(NetworkMonitor paramNetworkMonitor) {
    this.monitor = paramNetworkMonitor;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent) {
    if (this.monitor.isOnline() && this.monitor.listener != null) {
      // The listener must be a ConnectivityHandler; its callback gets onNetworkAvailable with the
      // handler's target.
      ConnectivityHandler connectivityHandler = (ConnectivityHandler)this.monitor.listener;
      connectivityHandler.callback.onNetworkAvailable(connectivityHandler.target);
    } 
  }
}
