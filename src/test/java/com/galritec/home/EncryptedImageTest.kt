/*
 * Verifies that the app's Glide module decrypts images wrapped in DecryptableImage. The same
 * picture is loaded plain and encrypted from the test server, and the two bitmaps must match in
 * width and in a sample pixel, while the request made with the other key must yield no bitmap.
 * load runs one Glide request into a CustomTarget and polls until a callback reports success or
 * failure.
 */
package com.galritec.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.glide.DecryptableImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galritec.AppRun
import com.galritec.data.db.ComicDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EncryptedImageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    private fun load(model: Any): Bitmap? {
        var result: Bitmap? = null
        var failed = false
        Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(model).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { result = resource }
            override fun onLoadFailed(errorDrawable: Drawable?) { failed = true }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        // The settle result is ignored, so a load that neither succeeds nor fails in time also
        // returns null. Callers cannot tell a timeout from a failed decode.
        AppRun.settle(30) { result != null || failed }
        return result
    }

    @Test
    fun anEncryptedImageDecryptsThroughTheGlideModule() {
        val base = AppRun.server.baseUrl() + "images/"
        val plain = load(base + "iron-garden.png")
        val decrypted = load(DecryptableImage(base + "encrypted/iron-garden.png", "galritec-img-key"))
        assertNotNull(decrypted)
        assertEquals(plain!!.width, decrypted!!.width)
        // Comparing a pixel as well as the width shows the decrypted bytes form the same picture,
        // not merely one of the same size.
        assertEquals(plain.getPixel(10, 10), decrypted.getPixel(10, 10))
        // With another key the bytes do not decrypt into a picture (the cache key is the URL alone,
        // so this asks for another one).
        assertTrue(load(DecryptableImage(base + "encrypted/quiet-harbor.png", "another-16-chars")) == null)
    }
}
