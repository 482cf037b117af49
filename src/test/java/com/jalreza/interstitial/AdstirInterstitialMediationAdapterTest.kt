package com.jalreza.interstitial

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Does AdMob's part: creates the custom event by its class name and requests an interstitial. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdstirInterstitialMediationAdapterTest {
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
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = Class.forName("com.jalreza.interstitial.AdstirInterstitialMediationAdapter")
            .getDeclaredConstructor().newInstance() as CustomEventInterstitial

        adapter.requestInterstitialAd(activity, listener, "MEDIA-ID", request, null)
        assertEquals(listOf("failed 1"), events)

        events.clear()
        adapter.requestInterstitialAd(activity, listener, "MEDIA-ID,1", request, null)
        // The spot loads on its own thread; the stand-in SDK has no ad, so the spot fails and the
        // adapter reports AdMob's code 3.
        val deadline = System.currentTimeMillis() + 5_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("failed 3"), events)
    }
}
