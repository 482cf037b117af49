/*
 * A full-size holder for an icon's creative. An "html" icon is rendered in a JavaScript-enabled
 * WebView whose touches become a click on this layout. Any other type is shown as an image
 * downloaded from the icon's source URL. The layout starts hidden. release, which also runs on
 * detach, destroys the WebView or frees the image, whichever was created.
 */
package com.jalreza.nativead.video;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

class CreativeResourceView extends RelativeLayout {
	private WebView webView;
	private ImageViewAsync imageView;

	/**
	 * Builds an empty layout with no child, so release finds nothing to free.
	 */
	public CreativeResourceView(Context context) {
		super(context);
	}

	public CreativeResourceView(Context context, Icon icon) {
		super(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (icon.getType().equals("html")) {
			webView = new WebView(context);
			webView.setBackgroundColor(Color.TRANSPARENT);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setSupportMultipleWindows(true);
			webSettings.setSupportZoom(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setHorizontalFadingEdgeEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.loadDataWithBaseURL(null, icon.getHtml(), "text/html",
					"UTF-8", null);
			// Every touch is consumed, so the page never handles it itself. Each finger lift runs
			// this layout's click listener instead, making a tap anywhere on the HTML count as one
			// icon click.
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						CreativeResourceView.super.callOnClick();
					}
					return true;
				}
			});
			addView(webView, 0, params);
		} else {
			imageView = new ImageViewAsync(context, icon.getImgSrc());
			addView(imageView, 0, params);
		}
		// The whole layout starts gone, and callers must make it visible.
		setVisibility(View.GONE);
	}

	@Override
	public void onDetachedFromWindow() {
		this.release();
		super.onDetachedFromWindow();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * リソースを解放する。 onDetachedFromWindowに呼ばれる。
	 */
	public void release() {
		if (webView != null) {
			this.removeView(webView);
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
			webView.removeAllViews();
			webView.destroy();
		}
		if (imageView != null) {
			this.removeView(imageView);
			imageView.release();
		}
	}
}
