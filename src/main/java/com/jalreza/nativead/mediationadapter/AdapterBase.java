/*
 * Holds the state shared by one ad network adapter: the parameter map given at construction, a
 * result map that subclasses fill through fixed-key setters, a rate and a listener. Callers start
 * a load with fetch(activity, listener), which stores the listener and then hands off to the
 * subclass's fetch(activity). The subclass then reports back through onReceived, onFailed or
 * onClicked.
 */
package com.jalreza.nativead.mediationadapter;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class AdapterBase {
    /**
     * Set after the first delivered onReceived or onFailed and never cleared, so the listener
     * hears at most one of those two outcomes per instance.
     */
    private boolean throughed = false;
    private Map<String, String> param = null;
    private final Map<String, String> resultParam = new HashMap<String, String>();
    private AdapterListener listener = null;
    private double rate = 0;

    public AdapterBase(Map<String, String> param) {
        this.setParameters(param);
    }

    private void setParameters(Map<String, String> param) {
        this.param = param;
    }

    public abstract void click();

    public abstract void destroy();

    public abstract void fetch(Activity activity);

    /**
     * The listener is stored first so that callbacks the subclass fires during fetch(activity)
     * already reach it.
     */
    public void fetch(Activity activity, AdapterListener listener) {
        this.listener = listener;
        this.fetch(activity);
    }

    public Map<String, String> getParameters() {
        return this.param;
    }

    public double getRate() {
        return this.rate;
    }

    public Map<String, String> getResultParam() {
        return this.resultParam;
    }

    public abstract void imp();

    public void onClicked() {
        if (this.listener != null) {
            this.listener.onClicked();
        }
    }

    /**
     * With no listener the flag stays false, so a later call made once a listener is set still
     * gets through; onClicked has no such gate and can fire any number of times.
     */
    public void onFailed() {
        if (this.listener != null && !this.throughed) {
            this.listener.onFailed();
            this.throughed = true;
        }
    }

    public final void onReceived() {
        if (this.listener != null && !this.throughed) {
            this.listener.onReceived();
            this.throughed = true;
        }
    }

    public void setCta(String str) {
        this.resultParam.put("cta", str);
    }

    public void setDescription(String str) {
        this.resultParam.put("description", str);
    }

    public void setIcon(String str) {
        this.resultParam.put("icon", str);
    }

    public void setImage(String str) {
        this.resultParam.put("image", str);
    }

    public void setLandingPageUrl(String str) {
        this.resultParam.put("landingPageUrl", str);
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setTitle(String str) {
        this.resultParam.put("title", str);
    }
}
