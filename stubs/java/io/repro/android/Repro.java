package io.repro.android;

import android.app.Application;
import io.repro.android.user.UserProfileGender;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Repro SDK (not served on Maven Central): the members the app calls only.
 * It keeps what it is given in memory and sends nothing anywhere.
 */
public final class Repro {
    private static String sdkToken;
    private static boolean inAppMessagesOnForegroundTransition = true;
    private static boolean pushNotificationEnabled;
    private static String userId;
    private static UserProfileGender userGender;
    private static final Map<String, Object> userProfile = new HashMap<>();
    private static String pushRegistrationId;
    private static final java.util.List<String> trackedEvents = new java.util.ArrayList<>();

    private Repro() {}

    public static synchronized void setup(Application application, String token) {
        // The Application argument is ignored in this stub and only the token is kept, whereas the
        // Repro SDK uses the application for its setup.
        sdkToken = token;
    }

    public static synchronized void disableInAppMessagesOnForegroundTransition() {
        inAppMessagesOnForegroundTransition = false;
    }

    public static synchronized void enablePushNotification() {
        pushNotificationEnabled = true;
    }

    public static synchronized void setUserID(String id) {
        userId = id;
    }

    public static synchronized void setUserGender(UserProfileGender gender) {
        userGender = gender;
    }

    public static synchronized void setStringUserProfile(String key, String value) {
        userProfile.put(key, value);
    }

    public static synchronized void setIntUserProfile(String key, int value) {
        userProfile.put(key, value);
    }

    public static synchronized void setPushRegistrationID(String id) {
        pushRegistrationId = id;
    }

    public static synchronized void track(String eventName) {
        trackedEvents.add(eventName);
    }
}
