/*
 * Base class for an HTML card built from JSON. The constructor accepts only objects whose "type"
 * is "html" and stores their markup. createCardView lazily builds one hidden, transparent WebView.
 * showCard loads the markup into it and makes it visible, and hideCard hides it again. release
 * tears the WebView down. showCard does nothing until createCardView has run, and after release
 * the next createCardView builds a fresh WebView.
 */
package com.jalreza.nativead.video;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

abstract class Card {
    private String type;
    private String html;
    private WebView view;
    
    /**
     * Any JSON error, including a missing "type" or "html" key, is rethrown as
     * InstantiationException, so callers handle a single failure type.
     */
    public Card(JSONObject json) throws InstantiationException {
        try {
            String type=json.getString("type");
            if(type==null ||!type.equals("html")){
                throw new InstantiationException("Card type is not html.");
            }
            setType("html");
            setHtml(json.getString("html"));
        } catch (JSONException e) {
            throw new InstantiationException("JSON parse error:"+e);
        }
    }
    public WebView createCardView(Context context){
        // Later calls return the first WebView, so the given context only matters on the first
        // call.
        if(view==null){
            view = new WebView(context);
            view.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setSupportZoom(true);
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);//8M
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            view.setHorizontalScrollBarEnabled(false);
            view.setHorizontalFadingEdgeEnabled(false);
            view.setVerticalScrollBarEnabled(false);
            view.setVisibility(View.GONE);
        }
        return view;
    }
    public String getHtml() {
        return html;
    }
    public String getType() {
        return type;
    }
    public WebView getView() {
        return view;
    }
    public boolean hideCard(){
        if(view==null){
            return false;
        }
        // Returns true only when this call changed the view from visible to gone; an already
        // hidden or never created view gives false.
        if(view.getVisibility()==View.VISIBLE){
            view.setVisibility(View.GONE);
            return true;
        }
        return false;
    }    
    public void release() {
        view.stopLoading();
        view.setWebViewClient(null);
        view.setWebChromeClient(null);
        view.removeAllViews();
        view.destroy();
        view = null;
    }
    public void setHtml(String html) {
        this.html = html;
    }
    public void setType(String type) {
        this.type = type;
    }
    public boolean showCard(){
        if(view!=null && type.equals("html")){
            // With a null base URL the markup loads with about:blank as its base, and it is
            // reloaded on every showCard call.
            view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            view.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
