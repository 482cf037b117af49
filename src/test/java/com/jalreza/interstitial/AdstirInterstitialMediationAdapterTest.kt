/*
 * Robolectric tests that play the mediation layer for two ad adapters, each created by class name
 * through its no-argument constructor and then asked for an ad. Every listener callback is
 * appended to events as a short string. Each test can therefore compare the whole callback
 * sequence, such as a single "failed 3", rather than separate flags. The interstitial test covers
 * a refused request and a spot that fails on another thread. The native test covers a refused
 * non-unified request and one that fails on the main looper.
 */
package com.jalreza.interstitial

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.NativeMediationAdRequest
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventNative
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Does AdMob's part: creates each custom event by its class name and requests an ad. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdstirInterstitialMediationAdapterTest {
    /**
     * Shared by both tests' listeners; JUnit makes a new test-class instance for each test, so it
     * starts empty every time.
     */
    private val events = mutableListOf<String>()
    private val listener = object : CustomEventInterstitialListener {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailedToLoad(errorCode: Int) { events += "failed $errorCode" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdOpened() { events += "opened" }
        override fun onAdClosed() { events += "closed" }
        override fun onAdLeftApplication() { events += "left" }
    }
    private val request = object : MediationAdRequest {
        override fun getLocation(): Location? = null
    }

    @Test
    fun requestReachesTheAdMobListener() {
        // setup() drives the activity through create, start and resume, so the adapter gets a live
        // activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Loaded by name, so a renamed or removed adapter class fails here with
        // ClassNotFoundException rather than at compile time.
        val adapter = Class.forName("com.jalreza.interstitial.AdstirInterstitialMediationAdapter")
            .getDeclaredConstructor().newInstance() as CustomEventInterstitial

        // Without a second, comma-separated value the adapter refuses with code 1, and the
        // assertion right after shows this happens within the call.
        adapter.requestInterstitialAd(activity, listener, "MEDIA-ID", request, null)
        assertEquals(listOf("failed 1"), events)

        // Clearing the record lets the second request be judged on its own callbacks.
        events.clear()
        adapter.requestInterstitialAd(activity, listener, "MEDIA-ID,1", request, null)
        // The spot loads on its own thread; the stand-in SDK has no ad, so the spot fails and the
        // adapter reports AdMob's code 3.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds: idling the main looper runs callbacks the background load
        // has posted there, and the sleep gives that thread time to finish.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one callback is allowed: failure code 3, with no "loaded" and no second failure.
        assertEquals(listOf("failed 3"), events)
    }

    @Test
    fun nativeRequestReachesTheAdMobListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = Class.forName("com.jalreza.nativead.AdstirNativeMediationAdapter")
            .getDeclaredConstructor().newInstance() as CustomEventNative
        val nativeListener = object : CustomEventNativeListener {
            override fun onAdLoaded(mapper: UnifiedNativeAdMapper) { events += "loaded" }
            override fun onAdFailedToLoad(errorCode: Int) { events += "failed $errorCode" }
            override fun onAdClicked() {}
            override fun onAdOpened() {}
            override fun onAdClosed() {}
            override fun onAdLeftApplication() {}
        }
        // Two requests that differ only in whether a unified native ad is asked for.
        fun request(unified: Boolean) = object : NativeMediationAdRequest {
            override fun getLocation(): Location? = null
            override fun getNativeAdOptions() = null
            override fun isUnifiedNativeAdRequested() = unified
        }

        // Not a unified native request: refused with code 1 before anything is set.
        adapter.requestNativeAd(activity, nativeListener, "MEDIA-ID,3", request(false), null)
        assertEquals(listOf("failed 1"), events)
        // The mediation layer may destroy an adapter whose request was refused.
        adapter.onDestroy()

        events.clear()
        adapter.requestNativeAd(activity, nativeListener, "MEDIA-ID,3", request(true), null)
        // Unlike the interstitial spot, one idle of the main looper is enough here, with no wait
        // for another thread.
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in spot has no ad: its "no ad" (3) reaches AdMob.
        assertEquals(listOf("failed 3"), events)
    }
}
