package net.nend.android.nativevideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import net.nend.android.NativeAd;
import net.nend.android.content.AdContent;

import mediation.MediationAdHolder;

import cache.ActionTracker;
import cache.ViewListener;

import ad.video.AdMarkView;
import ad.video.AdEventListener;

import logging.Logger;

import com.google.ads.mediation.nend.a_2;

import util.EventLogger;

import request.AdRequestManager;

/**
 * Native video ad that can be passed through a {@link Parcel}.
 */
public class NativeVideoAd implements Parcelable, NativeAd {

    /**
     * Held weakly so this ad never keeps a Context or listener alive; both start empty and read as
     * null until set.
     */
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public WeakReference<ViewListener> adListenerRef = new WeakReference<>(null);
    public ArrayList<View> clickableViews;
    public HashSet trackedViews = new HashSet();

    /**
     * The ad content.
     */
    public AdContent ad;

    /**
     * The display type of this ad.
     */
    public final NativeAd.DisplayType type;

    public int loadState;

    /**
     * State Machine
     */
    public final ActionTracker stateMachine;

    public final int spotId;

    public AdEventListener listener;

    /**
     * Image of the ad.
     */
    public Bitmap image;

    public NativeVideoAd(Options options) {
        ad = options.ad;
        type = options.type;
        spotId = options.spotId;
        image = options.image;
        stateMachine = new ActionTracker();
    }

    /**
     * Requests an ad and notifies the mediation adapter.
     *
     * @param context the Context used for the request.
     */
    public final void loadAd(final Context context) {
        AdRequestManager.Request request = new AdRequestManager.Request(context);
        AdRequestManager adRequestManager = AdRequestManager.getInstance();
        // The Context is stored only when the request's callback runs, so before that contextRef
        // still yields null.
        adRequestManager.execute(request, result -> contextRef = new WeakReference<>(context));
        // The adapter is notified right after execute returns, whether or not the request has
        // finished by then.
        if (listener != null) {
            ((MediationAdHolder) listener).adapter.d();
        }
    }

    /**
     * Handle click event of the ad.
     * <p>This method automatically delivers the click event to our ad server.</p>
     *
     * @param context the Context to start an external intent.
     */
    public final void handleClick(final Context context, final String spotCode) {
        // Clicks before activation are logged and dropped, so nothing is tracked or sent to the
        // adapter.
        if (!isActivated()) {
            Logger.log("NendAdNativeVideo is not activated yet...");
            return;
        }
        // Tracking a click event
        stateMachine.track(context, ad.clickUrl, ActionTracker.State.CLICKED);
        EventLogger.onClicked(context, spotCode);
        // notify
        if (listener != null) {
            // Any listener here must be a MediationAdHolder; any other type fails with
            // ClassCastException.
            MediationAdHolder holder = (MediationAdHolder) listener;
            a_2 adapter = holder.adapter;
            // onAdClicked is sent only when the adapter's check passes, but d() runs either way.
            if (adapter.a()) {
                adapter.b.onAdClicked(adapter.a);
            }
            holder.adapter.d();
        }
    }

    /**
     * True only when content is present and the tracker state is any state past the first ordinal;
     * a missing tracker counts as STANDBY.
     */
    public final boolean isActivated() {
        if (ad == null) {
            return false;
        }
        ActionTracker.State state = stateMachine == null ? ActionTracker.State.STANDBY : stateMachine.state;
        return state.ordinal() >= 1;
    }

    /**
     * Unregister click event of the ad.
     */
    public final void releaseClickListeners() {
        // AdMarkView entries keep their listeners, but every entry is dropped from the list.
        if (clickableViews != null) {
            for (View v : clickableViews) {
                if (!(v instanceof AdMarkView)) {
                    v.setOnClickListener(null);
                }
            }
            clickableViews.clear();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: ad, type, loadState,
        // state, spotId.
        dest.writeParcelable(ad, 0);
        // The type is stored by its ordinal, and the reader looks it up by index in
        // supportedTypes, so the enum order and that list must agree.
        dest.writeInt(type.ordinal());
        dest.writeInt(loadState);
        dest.writeInt((stateMachine == null ? ActionTracker.State.STANDBY : stateMachine.state).ordinal());
        dest.writeInt(spotId);
    }

    /**
     * The image, listeners and views are not parcelled and come back null or empty.
     */
    public NativeVideoAd(Parcel in) {
        ad = in.readParcelable(AdContent.class.getClassLoader());
        // Throws IndexOutOfBoundsException when the stored index is outside supportedTypes.
        type = supportedTypes.get(in.readInt());
        loadState = in.readInt();
        // The state index must be valid for ActionTracker.states.
        stateMachine = new ActionTracker(ActionTracker.states.get(in.readInt()));
        spotId = in.readInt();
    }

    public static final Creator<NativeAd> CREATOR = new Creator() {
        public NativeVideoAd createFromParcel(Parcel in) {
            return new NativeVideoAd(in);
        }

        @Override
        public NativeAd[] newArray(int size) {
            return new NativeAd[size];
        }
    };

    /**
     * Callback with a single notification.
     */
    public interface Callback {
        void onFinished();
    }

    /**
     * <p>Values used to construct a {@link NativeVideoAd}.</p>
     */
    public static final class Options {
        /**
         * The AD content.
         */
        public AdContent ad;
        /**
         * The type of {@link NativeAd}.
         */
        public DisplayType type;
        /**
         * The spot id.
         */
        public int spotId;
        /**
         * The image of the ad.
         */
        public Bitmap image;
    }

    /**
     * Index positions are used when reading from a Parcel; append only, never reorder.
     */
    public static final ArrayList<DisplayType> supportedTypes = new ArrayList<DisplayType>() {
        {
            add(DisplayType.FullScreen);
            add(DisplayType.LP);
        }
    };
}
