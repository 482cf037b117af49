/*
 * A runnable that creates a SurfaceView, stores it in the target view's sv field, and adds it at
 * full width and zero height; like any view change, it belongs on the UI thread.
 */
package com.jalreza.nativead.video;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class SurfaceViewAdder implements Runnable {
    public final AdstirNativeVideoView view;
    public final Context context;
    public SurfaceViewAdder(AdstirNativeVideoView v, Context c) {
        this.view=v;
        this.context=c;
    }
    @Override
    public void run() {
        view.sv = new SurfaceView(context);
        RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,0);
        view.addView(view.sv, svParams);
    }
}
