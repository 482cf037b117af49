/*
 * A layout that shows an ad. load clears any earlier children, then shows the alternate image the
 * data provides or, when there is none, a video child that receives the data and the current
 * listener. The listener is stored here and passed on, so it can be set before or after load.
 * release, also run on detach, frees whichever child exists and removes the surface view.
 */
package com.jalreza.nativead.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public class AdstirNativeVideoView extends RelativeLayout {
    private final Context context;
    private AdstirNativeVideoListener listener;
    private NativeVideoView nativeVideoView;
    private ImageViewAsync imageView;
    /**
     * Package-visible; SurfaceViewAdder creates it and adds it from its run method.
     */
    SurfaceView sv;

    public AdstirNativeVideoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AdstirNativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public AdstirNativeVideoView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Empty, because all children are added by load.
     */
    private void initView(final Context context) {
    }

    private void showAltImage(final ImageViewAsync imageView) {
        this.imageView = imageView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.addRule(CENTER_IN_PARENT);
        this.addView(imageView, params);
    }

    private void showVideo(AdstirNativeVideo video) {
        nativeVideoView = new NativeVideoView(context);
        nativeVideoView.setAdstirNativeVideoListener(listener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.addRule(CENTER_IN_PARENT);
        this.addView(nativeVideoView, params);
        nativeVideoView.load(video);
    }

    /**
     * Sets data to display and loads the url.
     */
    public void load(AdstirNativeVideo data) {
        this.removeAllViews();
        // A null value reports VIDEO_NOT_SPECIFIED to the listener, if one is set, and leaves the
        // layout empty because the children were already removed.
        if (data == null) {
            if (listener != null) {
                listener.onFailed(ErrorCode.VIDEO_NOT_SPECIFIED);
            }
            return;
        }
        ImageViewAsync altImage = data.createImageView(context);
        // A null result means the data has no alternate image, so the video is shown instead.
        if (altImage == null) {
            showVideo(data);
        } else {
            showAltImage(altImage);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        this.release();
        super.onDetachedFromWindow();
    }

    /**
     * リソースを解放する。 onDetachedFromWindowに呼ばれる。
     */
    public void release() {
        if (imageView != null) {
            this.removeView(imageView);
            imageView.release();
        }
        if (nativeVideoView != null) {
            this.removeView(nativeVideoView);
            nativeVideoView.release();
        }
        if(sv!=null){
            this.removeView(sv);
        }
        // Also clears any children the checks above do not cover, without requesting a new layout
        // pass.
        this.removeAllViewsInLayout();
    }

    /**
     * Sets a listener for a callback of AdstirNativeVideoView.
     *
     * @param listener A callback of AdstirNativeVideoView
     */
    public void setAdstirNativeVideoListener(AdstirNativeVideoListener listener) {
        this.listener = listener;
        // Passing the listener on keeps an already loaded video child in step with later listener
        // changes.
        if (nativeVideoView != null) {
            nativeVideoView.setAdstirNativeVideoListener(listener);
        }
    }
}
