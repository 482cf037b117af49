package io.repro.android.user;

/**
 * Stand-in for the Repro SDK's user gender values (not served on Maven Central).
 */
public enum UserProfileGender {
    MALE,
    FEMALE,
    OTHER
}
