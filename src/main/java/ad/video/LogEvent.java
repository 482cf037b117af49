/*
 * Lists the MRAID event kinds by list position; LOGGING is the only one.
 */
package ad.video;

/**
 * Kinds of events an MRAID page reports back (by list position in MraidContent.logTypes).
 */
public enum LogEvent {
    LOGGING
}
