package com.jalreza.nativead.video;

/**
 * Containing VAST Media Track event types used for measuring the playing process.
 */
class MediaTrackEvent {

  /** Occurs after the video ad  meets the measurement guidelines for an impression. */
  public static final String IMPRESSION = "impression";

  /** Occurs when the VAST element that follows after the <MediaFile> one plays for the first time. */
  public static final String CREATIVE_VIEW = "creativeView";

  /** Occurs when the video is played for the first time. */
  public static final String START = "start";

  /** Occurs when the video has played to one-fourth(25%) of its duration. */
  public static final String FIRST_QUARTILE = "firstQuartile";

  /** Occurs when the video has played to its midpoint. */
  public static final String MID_POINT = "midpoint";

  /** Occurs when the video has played to three-quarters(75%) of its duration. */
  public static final String THIRD_QUARTILE = "thirdQuartile";

  /** Occurs when the video has completely finished playing. */
  public static final String COMPLETED = "complete";

  /** Occurs when the video is muted. */
  public static final String MUTED = "mute";

  /** Occurs when the video is unmuted from a muted state. */
  public static final String UNMUTED = "unmute";

  /** Occurs when the video player goes into fullscreen mode. */
  public static final String FULLSCREEN = "fullscreen";

  /** Occurs when the video player goes out of fullscreen mode dues to the user clicking the exit fullscreen button. */
  public static final String EXIT_FULLSCREEN = "exitFullscreen";

  /** Occurs when the video is paused. */
  public static final String PAUSE = "pause";

  /** Occurs when the video is resumed from a paused state. */
  public static final String RESUME = "resume";

  /** Occurs when the user clicks a call to action button. */
  public static final String ACCEPT_INVITAION_LINEAR = "acceptInvitationLinear";

  /** Occurs when the user clicks the close button on a creative. */
  public static final String CLOSE_LINEAR = "closeLinear";

  /** Occurs when a creative is expanded. */
  public static final String EXPAND = "expand";

  /** Occurs when a creative is collapsed from an expanded state. */
  public static final String COLLAPSE = "collapse";

  /** Occurs when a user clicks the skip button to skip a skippable creative. */
  public static final String SKIP = "skip";

  /**
   * Occurs when VAST media file's playhead progresses.
   */
  public static final String PROGRESS = "progress";

  /** Occurs when the video is rewound, meaning playback jumps to a significantly earlier time from the current playhead location.  */
  public static final String REWIND = "rewind";

  /**
   * All members are static string constants, so no instance is needed to use them. They are
   * compile-time constants and are inlined into the classes that read them, so changing a value
   * means recompiling those classes. Constant names and values differ in places: COMPLETED is
   * "complete", MUTED is "mute" and UNMUTED is "unmute". Match incoming events on the value, not
   * the name.
   */
  public MediaTrackEvent() {
    // Do nothing
  }
}
