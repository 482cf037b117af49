/*
 * Enumerates interstitial failure kinds, each pairing a small local code with a fixed message, and
 * toString returns that message.
 */
package com.jalreza.interstitial;

import com.jalreza.common.AdstirErrorCode;

public enum AdstirInterstitialErrorCode implements AdstirErrorCode {
	UnKnown(0, "Unknown error."),

	Internal(1, "internal error."),

	NoFill(2, "No Ads error."),

	FailedToPlayback(3, "Failed to play ad error."),

	InvalidSpot(4, "Invalid Ad unit error."),

	DidNotInitialize(5, "Initialization is not complete."),

	MediationAdapterNotFound(6, "Mediation adapter is not found."),

	Timeout(7, "Load Ads timeout error."),

	;

	private final int code;
	private final String message;

	AdstirInterstitialErrorCode(int errorCode, String message) {
		this.code = errorCode;
		this.message = message;
	}

	@Override
	public int getIntCode() {
		// The public code is offset by 15000 from the local code, so NoFill (2) reports 15002 and
		// UnKnown (0) reports 15000.
		return this.code + 15000;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
