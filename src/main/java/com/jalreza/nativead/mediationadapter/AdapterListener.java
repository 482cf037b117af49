/*
 * A callback interface of three void, no-argument events that an adapter's owner implements.
 */
package com.jalreza.nativead.mediationadapter;

/**
 * What a native network adapter reports to its owner: received, failed or clicked.
 */
public interface AdapterListener {
    void onReceived();

    void onFailed();

    void onClicked();
}
