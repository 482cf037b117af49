package com.jalreza.nativead.video;

/**
 * The list of possible error codes.
 */
public enum ErrorCode {

	/**
	 * Failed to prepare video player.
	 */
	PREPARE_VIDEO_ERROR(14100, "Failed to prepare video player."),
	/**
	 * File or network related operation errors.
	 */
	IO_ERROR(14101, "File or network related operation errors."),
	/**
	 * A timeout error occurred.
	 */
	TIMED_OUT_ERROR(14102, "A timeout error occurred."),
	/**
	 * Bitstream is not conforming to the related coding standard or file spec.
	 */
	MALFORMED_ERROR(14103,
			"Bitstream is not conforming to the related coding standard or file spec."),
	/**
	 * Bitstream is conforming to the related coding standard or file spec, but
	 * the media framework does not support the feature.
	 */
	UNSUPPORTED_ERROR(
			14104,
			"Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature."),
	/**
	 * The video is streamed and its container is not valid for progressive
	 * playback.
	 */
	NOT_VALID_FOR_PROGRESSIVE_PLAYBACK(14105,
			"The video is streamed and its container is not valid for progressive playback."),
	/**
	 * Unspecified media player error.
	 */
	UNKNOWN_PLAYER_ERROR(14106, "Unspecified media player error."),
	/**
	 * An error occurred on the video server.
	 */
	SERVER_ERROR(14107, "An error occurred on the video server."),
	/**
	 * No video specified.
	 */
	VIDEO_NOT_SPECIFIED(14108, "No video specified."),
	/**
	 * There is insufficient free space.
	 */
	NO_FREE_SPACE(14109, "There is insufficient free space."),
	/**
	 * File name is incorrect.
	 */
	INCORRECT_FILE_NAME(14110, "File name is incorrect."),
	/**
	 * Url is incorrect.
	 */
	INCORRECT_URL(14111, "Url is incorrect."),
	/**
	 * Unable to open stream.
	 */
	OPEN_STREAM_ERROR(14112, "Unable to open stream."),
	/**
	 * Unable to make video cache.
	 */
	VIDEO_CACHE_ERROR(14113, "Unable to make video cache."),
	/**
	 * Error playing a video for incorrect state.
	 */
	PLAYER_STATE_ERROR(14114, "Error playing a video for incorrect state."),
	/**
	 * Video view is not prepared.
	 */
	PLAYER_UNAVAILABLE_ERROR(14115, "Video view is not prepared."),
	/**
	 * Unknown error.
	 */
	UNKNOWN_ERROR(14199, "Unknown error.");

	/**
	 * Codes run 14100 to 14115 plus 14199 for unknown; callers read the number via getIntCode.
	 */
	private final int code;
	private final String message;

	private ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Returns the error code value.
	 * 
	 * @return Error code value.
	 */
	public int getIntCode() {
		return code;
	}

	/**
	 * Returns the description of the error.
	 */
	@Override
	public String toString() {
		return message;
	}
}
