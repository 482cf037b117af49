package sdk.adstir.playback;

import sdk.adstir.common.ErrorType;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 */
public class PlaybackError extends ErrorType {
    public static final PlaybackError FailedToPlayback = new PlaybackError("Failed to play ad error.");
    public static final PlaybackError Internal = new PlaybackError("internal error.");

    public PlaybackError(String message) {
        super(message);
    }
}
