package com.jalreza.user_event;

import android.content.Context;

import com.jalreza.common.Log;

/**
 * Details on the handling of UserEventTracker.
 * Events are no longer sent; tracking only logs an error.
 */
public class AdstirUserEventTracker {

  /** Inner class holding of the singleton. */
  public static class AdstirUserEventTrackerHolder {
    /**
     * The JVM initializes this field on first access to the holder class, which makes creation
     * lazy and thread-safe without explicit locking.
     */
    private static final AdstirUserEventTracker INSTANCE = new AdstirUserEventTracker();

    private AdstirUserEventTrackerHolder() {
    }
  }

  /**
   * Get an instance of AdstirUserEventTracker.</br>
   * If there is no instance already created, a new one is generated.
   *
   * @return AdstirUserEventTracker Instance
   */
  public static AdstirUserEventTracker getInstance() {
    // The holder is initialized only once, so every call returns the same instance.
    return AdstirUserEventTrackerHolder.INSTANCE;
  }

  /**
   * Send UserEvent.
   *
   * @param context Activity / Context.
   * @param event   UserEvent
   */
  @SuppressWarnings("unused")
  public void trackEvent(Context context, AdstirUserEvent event) {
    Log.e("This Class is deprecated. SDK Not Send Data.");
  }

  /** Private Constructor */
  private AdstirUserEventTracker() {
    // Do nothing.
  }
}
