package com.jalreza.user_event;

import java.util.Date;
import java.util.List;

/**
 * Details on the handling of UserEvent.
 * Nothing set here is recorded or sent.
 */
public final class AdstirUserEvent {

  /**
   * Builder Class for AdstirUserEvent.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    /**
     * Each Builder owns exactly one event, created once, and every build call hands back this same
     * instance.
     */
    private final AdstirUserEvent event;

    /**
     * Build the Builder for AdstirUserEvent.
     */
    public Builder() {
      event = new AdstirUserEvent();
    }

    /**
     * Timing user install date.
     * Not report for SDK. SDK not show date format rule.
     *
     * @param installDatetime Installation date and time of application
     * @return Builder object
     */
    public AdstirUserEvent.Builder setInstallDatetime(Date installDatetime) {
      // Not Implements.
      return this;
    }

    /**
     * Set the category on the user side.
     * sex, birthday, age, address, annual income, etc.
     * @param category category
     * @return Builder object
     */
    public AdstirUserEvent.Builder setCategory(String category) {
      // Not Implements.
      return this;
    }

    /**
     * Set the category on the user side.
     * sex, birthday, age, address, annual income, etc.
     * @param category category
     * @return Builder object
     */
    public AdstirUserEvent.Builder setCategory(List<String> category) {
      // Not Implements.
      return this;
    }

    /**
     * It is set when the payment is approved.
     * @param paymentAmount Purchase unit price
     * @return Builder object
     */
    public AdstirUserEvent.Builder setPaymentAmount(int paymentAmount) {
      // Not Implements.
      return this;
    }

    /**
     * In the case of game apps you may want to set the user name.
     * @param userName User name
     * @return Builder object
     */
    public AdstirUserEvent.Builder setUserName(String userName) {
      // Not Implements.
      return this;
    }

    /**
     * It can be set when the title bar of the app is open.
     * @param title Title
     * @return Builder object
     */
    public AdstirUserEvent.Builder setTitle(String title) {
      // Not Implements.
      return this;
    }

    /**
     * You can set the ratio of payment.
     * @param paymentRate Purchase rate
     * @return Builder object
     */
    public AdstirUserEvent.Builder setPaymentRate(String paymentRate) {
      // Not Implements.
      return this;
    }

    /**
     * You can send the number of videos watched.
     * You can send in case of an app containing motion movie.
     * @param episode Number of times the video was played
     * @return Builder object
     */
    public AdstirUserEvent.Builder setEpisode(int episode) {
      // Not Implements.
      return this;
    }

    /**
     * You can send arbitrary data.
     * You can mark that you were paid by the reward viewing.
     * @param key Key
     * @param value Value
     * @return Builder object
     */
    public AdstirUserEvent.Builder setParameter(String key, String value) {
      // Not Implements.
      return this;
    }

    /**
     * You can send arbitrary data.
     * You can mark that you were paid by the reward viewing.
     * @param key Key
     * @param value Value
     * @return Builder object
     */
    public AdstirUserEvent.Builder setParameter(String key, int value) {
      // Not Implements.
      return this;
    }

    /**
     * You can send arbitrary data.
     * You can mark that you were paid by the reward viewing.
     * @param key Key
     * @param value Value
     * @return Builder object
     */
    public AdstirUserEvent.Builder setParameter(String key, boolean value) {
      // Not Implements.
      return this;
    }

    /**
     * Build the AdstirUserEvent.
     *
     * @return AdstirUserEvent object
     */
    public AdstirUserEvent build() {
      // Delegates with an empty order, so both build variants return the identical object.
      return build("");
    }

    /**
     * Build the AdstirUserEvent.
     *
     * @param order Purchase ID
     * @return AdstirUserEvent object
     */
    public AdstirUserEvent build(String order) {
      // Calling build repeatedly on one Builder yields the same object each time. Callers must not
      // expect a distinct event per call.
      return event;
    }
  }

  /**
   * Get a media unique symbol.
   * @return symbol
   */
  public static String getMediaSymbol() {
    // Always returns an empty string, never null, so callers need no null check whatever was
    // passed to setMediaSymbol.
    return "";
  }

  /**
   * Set a media unique symbol.
   *
   * @param mediaSymbol media symbol
   */
  @SuppressWarnings("unused")
  public static void setMediaSymbol(String mediaSymbol) {
    // Not Implements.
  }

  /**
   * Set whether the user event is in test mode.
   * @param testFlag true : Test mode, false : Normal mode.
   */
  @SuppressWarnings("unused")
  public static void setTestMode(boolean testFlag) {
    // Not Implements.
  }

  /** Private Constructor */
  private AdstirUserEvent() {
    // Do nothing.
  }
}
