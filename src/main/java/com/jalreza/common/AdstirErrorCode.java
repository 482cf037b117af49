/*
 * Gives each error a numeric code and a message text, read through two getters.
 */
package com.jalreza.common;

/**
 * An adstir error: its numeric code and message (the error enums implement it).
 */
public interface AdstirErrorCode {
    int getIntCode();

    String getMessage();
}
