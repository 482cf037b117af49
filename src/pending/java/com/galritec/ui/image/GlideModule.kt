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
import app.di.CustomReproReceiverInjector
import di.ImageComponentFactoryProvider
import app.glide.DecryptableImage
import o4.f_2
import java.io.InputStream

class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //Lowramの場合はRGB_565にする
        val configValue = if ((context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice) {
            DecodeFormat.PREFER_RGB_565
        } else { DecodeFormat.PREFER_ARGB_8888 }
        //ここで一気に作る
        builder.setDefaultRequestOptions(
            RequestOptions().format(configValue)
        )
        //ここでキャッシュ
        builder.setDiskCache(f_2(context, 50 * 1024 * 1024.toLong(), "image"))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The application must implement ImageComponentFactoryProvider and its builder must be a
        // CustomReproReceiverInjector, or these casts throw.
        val builder = (context.applicationContext as ImageComponentFactoryProvider).builder() as CustomReproReceiverInjector
        //通信系はhttpにして、OkHttpClientを使う
        registry.i(InputStream::class.java, OkHttpUrlLoader.Factory(builder.component.okHttpClient.get()))
        //EncryptedImageLoaderの方で使っているものを登録
        registry.a(DecryptableImage::class.java, InputStream::class.java, EncryptedImageLoader.Factory())
    }
}
