/*
 * Lets Glide load images that are stored encrypted: the URL of a DecryptableImage is fetched by
 * the ordinary GlideUrl loader, and the stream is decrypted with AES/CBC using the image's own key
 * before Glide decodes it. buildLoadData keeps the base loader's cache keys and fetcher but wraps
 * that fetcher in DecryptingDataFetcher. Its callback reads a 16-byte IV from the front of the
 * stream and hands Glide a CipherInputStream over the rest. Factory builds the loader around
 * whatever GlideUrl-to-InputStream loader the registry holds.
 */
package com.galritec.ui.image

import androidx.annotation.NonNull
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import app.glide.DecryptableImage
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class EncryptedImageLoader (concreateLoader: ModelLoader<GlideUrl, InputStream>)
    : BaseGlideUrlLoader<DecryptableImage>(concreateLoader) {

    /**
     * Accepts every DecryptableImage, since this loader is registered only for that model class.
     */
    override fun handles(model: DecryptableImage): Boolean {
        return true
    }

    override fun getUrl(model: DecryptableImage, width: Int, height: Int, options: Options): String? {
        return model.imageUrl
    }

    override fun buildLoadData(model: DecryptableImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // The base class turns getUrl's result into a GlideUrl and asks the wrapped loader for
        // load data, whose URL-derived source and alternate keys are reused unchanged, so caching
        // is keyed by URL and not by the secret key.
        val data: ModelLoader.LoadData<InputStream>? = super.buildLoadData(model, width, height, options)
        var result: ModelLoader.LoadData<InputStream>? = null
        if (data != null) {
            val modelSourceKeyAndAlternatives = data.sourceKey
            val alternateKeys = data.alternateKeys
            val destinationFetcher = data.fetcher
            val secretKey = model.secretKey
            val fetcher = EncryptedImageLoader.DecryptingDataFetcher(
                destinationFetcher,
                secretKey
            )
            result = ModelLoader.LoadData(modelSourceKeyAndAlternatives, alternateKeys, fetcher)
        }
        // Stays null when the base loader produced no load data.
        return result
    }

    internal class DecryptingDataFetcher constructor(
            originalFetcher: DataFetcher<InputStream>,
            secretKey: String) : DataFetcher<InputStream> {

        private val secretKeySpec: SecretKeySpec
        private val originalFetcher: DataFetcher<InputStream>

        init {
            this.originalFetcher = originalFetcher
            // The key string's UTF-8 bytes are used as the raw AES key, and Cipher.init throws
            // unless there are 16, 24 or 32 of them.
            secretKeySpec = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES")
        }

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // Only the callback is swapped: the wrapped fetcher still does the fetching and
            // reports back through DecryptingCallback.
            originalFetcher.loadData(priority, EncryptedImageLoader.DecryptingDataFetcher.DecryptingCallback(callback, this))
        }

        /**
         * Cleanup and cancel go straight to the wrapped fetcher, which owns the underlying stream
         * that the cipher stream reads from.
         */
        override fun cleanup() {
            originalFetcher.cleanup()
        }

        override fun cancel() {
            originalFetcher.cancel()
        }

        override fun getDataClass(): Class<InputStream> {
            return originalFetcher.dataClass
        }

        @NonNull override fun getDataSource(): DataSource {
            return originalFetcher.dataSource
        }

        private class DecryptingCallback constructor(
                private val callback: DataFetcher.DataCallback<in InputStream>, fetcher: DecryptingDataFetcher) : DataFetcher.DataCallback<Any?> {
            private val fetcher: DecryptingDataFetcher

            init {
                this.fetcher = fetcher
            }

            override fun onDataReady(data: Any?) {
                // The callback is typed Any?, so this cast relies on the wrapped fetcher
                // delivering an InputStream, and a null result is passed on as it is.
                val inputStream = data as InputStream?
                if (data == null) {
                    callback.onDataReady(inputStream)
                    return
                }
                // The first 16 bytes of the stream are the IV
                val bytes = ByteArray(16)
                // A read may return fewer bytes than asked for, so the loop keeps reading until 16
                // bytes are in or the stream ends; if the first read already hits the end, n stays
                // -1.
                var n = inputStream!!.read(bytes)
                while (n in 0..15) {
                    val r = inputStream.read(bytes, n, 16 - n)
                    if (r < 0) break
                    n += r
                }
                // Decryption is lazy, because CipherInputStream decrypts as Glide reads, and the
                // PKCS5 padding is removed at the end of the stream.
                if (n > -1) {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    val params = IvParameterSpec(bytes)
                    cipher.init(Cipher.DECRYPT_MODE, fetcher.secretKeySpec, params)
                    val cin = CipherInputStream(inputStream, cipher)
                    callback.onDataReady(cin)
                } else {
                    // An empty stream is passed on without decryption.
                    callback.onDataReady(inputStream)
                }
            }

            override fun onLoadFailed(e: Exception) {
                // Failures from the wrapped fetcher pass through unchanged.
                callback.onLoadFailed(e)
            }
        }
    }

    class Factory : ModelLoaderFactory<DecryptableImage, InputStream> {
        @NonNull override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<DecryptableImage, InputStream> {
            val concreteLoader: ModelLoader<GlideUrl, InputStream> =
                    multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return EncryptedImageLoader(
                    concreteLoader
            )
        }

        override fun teardown() {}
    }

}
