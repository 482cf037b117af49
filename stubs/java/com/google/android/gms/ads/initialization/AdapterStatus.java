package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' per-adapter initialization status.
 */
public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();

    String getDescription();
}
