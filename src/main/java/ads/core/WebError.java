/*
 * Holds ad failure reasons for listeners; UNKNOWN is its only constant.
 */
package ads.core;

/**
 * Why an ad failed, as reported to AdListener.onFailed (maio's failure reasons; the code names
 * UNKNOWN only).
 */
public enum WebError {
    UNKNOWN
}
