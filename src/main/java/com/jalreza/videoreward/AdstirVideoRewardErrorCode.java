package com.jalreza.videoreward;

import com.jalreza.common.AdstirErrorCode;

/**
 * Showing the enum whose values fired when an video ad error occurs.
 */
public enum AdstirVideoRewardErrorCode implements AdstirErrorCode {
  
  /** Unknown error. */
  UnKnown(0, "Unknown error."),
  
  /** Internal error. */
  Internal(1, "internal error."),
  
  /** Occurs when an advertisement that can be viewed now is not prepared on the server side. */
  NoFill(2, "No Ads error."),
  
  /** Occurs when the termination, error, etc. occurs during playback, and you want to cancel the playback of the ad on the way. */
  FailedToPlayback(3, "Failed to play ad error."),
  
  /** Occurs when the ad unit is invalid. */
  InvalidSpot(4, "Invalid Ad unit error."),

  /** Occurs when is not initialize. */
  DidNotInitialize(5, "Initialization is not complete."),

  /** Occurs when can't find the mediation adapter. */
  MediationAdapterNotFound(6, "Mediation adapter is not found."),

  /** Occurs when loading ads timed out. */
  Timeout(7, "Load Ads timeout error.");

  private final int code;
  private final String message;

  AdstirVideoRewardErrorCode(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public int getIntCode() {
    // Shifts the local code by 15100. For example, Timeout (7) gives 15107 and UnKnown (0) gives
    // 15100, so the results span 15100 to 15107.
    return 15100 + code;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    // Returns the message rather than the constant name, so logging or concatenation shows
    // readable text.
    return getMessage();
  }
}
