/*
 * Configures the app's Glide instance: it picks the default decode format by device memory, sets a
 * disk cache of 50 * 1024 * 1024 = 52,428,800 bytes in an "image" folder of the internal cache
 * directory, loads URLs through OkHttp and adds the decrypting loader for DecryptableImage models.
 * Glide finds this class through the @GlideModule annotation and calls applyOptions and
 * registerComponents when it builds its singleton.
 */
package com.galritec.ui.image

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.di.AppComponent2
import app.di.HasComponentBuilder
import app.glide.DecryptableImage
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //Lowramの場合はRGB_565にする
        val configValue = if ((context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice) {
            // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888 and has no alpha channel,
            // which halves bitmap memory on low-RAM devices.
            DecodeFormat.PREFER_RGB_565
        } else { DecodeFormat.PREFER_ARGB_8888 }
        //ここで一気に作る
        builder.setDefaultRequestOptions(
            RequestOptions().format(configValue)
        )
        //ここでキャッシュ
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "image", 50 * 1024 * 1024.toLong()))
    }

    /**
     * replace removes every registered GlideUrl loader in favour of OkHttp, so plain URLs and the
     * inner loader of EncryptedImageLoader both go through the app's client, while append adds the
     * decrypting loader after any loaders already registered for DecryptableImage.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The application must implement HasComponentBuilder and its builder must be the
        // AppComponent2, or these casts throw.
        val builder = (context.applicationContext as HasComponentBuilder).builder() as AppComponent2
        //通信系はhttpにして、OkHttpClientを使う
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(builder.okHttpClient.get()))
        //EncryptedImageLoaderの方で使っているものを登録
        registry.append(DecryptableImage::class.java, InputStream::class.java, EncryptedImageLoader.Factory())
    }
}
