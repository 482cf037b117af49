/*
 * Exposes app-wide dependencies through getters only. The two Executor getters are told apart by
 * the IoExecutor and MainExecutor qualifiers, and the two Provider<String> getters by method
 * alone. Callers should go by each getter's return type.
 */
package app.di2;

import android.app.Application;

import java.util.concurrent.Executor;

import app.time.SystemTimeSource;
import auth.AuthService;
import config.RemoteConfig;
import data.AccountRepository;
import data.CacheStore;
import data.HttpClient;
import data.NetworkMonitor;
import data.Preferences;
import data.SessionStore;
import data.ShelfRepository;
import data.ViewerSettings;
import event.ViewDataIncludes;
import inject.Provider;
import logging.Logger;
import qualifier.IoExecutor;
import qualifier.MainExecutor;

public interface AppComponent {

    Application getApplication();

    Preferences getPreferences();

    /**
     * Marks which of the two executors this is; without the qualifier, the two Executor getters
     * could not be told apart.
     */
    @IoExecutor
    Executor getBackgroundExecutor();

    AuthService getAuthService();

    AccountRepository getAccountRepository();

    ViewDataIncludes getEventBus();

    ShelfRepository getAnalytics();

    NetworkMonitor getImageLoader();

    HttpClient getHttpClient();

    CacheStore getCacheStore();

    @MainExecutor
    Executor getMainExecutor();

    ViewerSettings getShelfRepository();

    SessionStore getViewerSettings();

    Provider<String> getUserAgent();

    SystemTimeSource getCrashReporter();

    Provider<String> getBaseUrl();

    RemoteConfig getRemoteConfig();

    Logger getLogger();

}
