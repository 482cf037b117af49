/*
 * An ImageView that starts fetching its bitmap on a new thread as soon as it is constructed. The
 * result goes through the view's handler, so the bitmap is set and the listener runs on the
 * constructing thread. The constructor's listener switches to top-left scaling with bounds fitted
 * to the image. release, also called on detach, drops pending posts and recycles the bitmap.
 */
package com.jalreza.nativead.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.jalreza.common.Http;

/**
 * URLの画像を非同期に読み込んで表示するImageView。
 * 画像の幅とViewの幅が異なる場合、画像を左上詰めで表示させる(FIT_START)。
 */
class ImageViewAsync extends ImageView {
    private final String imageUrl;
    /**
     * Bound to the looper of the thread that constructs the view, which must have one.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;
    private Bitmap bitmap;
    private ImageDownloadListener listener = null;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param imageUrl 表示画像のURL
     */
    public ImageViewAsync(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        setOnDownloadListener(new ImageDownloadListener() {
            @Override
            public void onDownloadSuccess(ImageViewAsync view) {
                view.setScaleType(ScaleType.FIT_START);
                view.setAdjustViewBounds(true);
            }
        });
        loadImage();
    }

    private void loadImage() {
        runnable = new Runnable() {

            @Override
            public void run() {
                // This blocking network load runs on the background thread, and the bitmap field
                // it writes is also read and cleared by release.
                bitmap = Http.loadBitmap(imageUrl);
                final Runnable viewUpdater = new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                        listener.onDownloadSuccess(ImageViewAsync.this);
                    }
                };
                handler.post(viewUpdater);
            }
        };
        new Thread(runnable).start();
    }

    private void setOnDownloadListener(ImageDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * リソースを解放する。 onDetachedFromWindowに呼ばれる。
     */
    public void release() {
        if (handler != null) {
            // A null token removes every pending callback and message, including a bitmap update
            // that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        setImageBitmap(null);
    }

    /**
     * 画像ダウンロードリスナー
     */
    public interface ImageDownloadListener {
        /**
         * 画像ダウンロード完了時の処理
         * @param view ダウンロードされたイメージのView
         */
        void onDownloadSuccess(ImageViewAsync view);
    }
}
