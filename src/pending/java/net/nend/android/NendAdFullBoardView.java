/*
 * A full-board ad layout that hides its close button once inflated and wires its click targets.
 * Clicks on the card and on the optional action button go through cardClickListener. That listener
 * logs the ad's click URL and then invokes the callback registered for the hosting activity's id.
 * The information button either slides itself back to the left edge or opens the ad's information
 * page. On the first pre-draw the view reports the ad as shown and drops its listener. nativeAd
 * must be set before the first draw and any click, because onPreDraw and both listeners
 * dereference it.
 */
package net.nend.android;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galritec.R;

import net.nend.android.internal.ui.activities.fullboard.NendAdFullBoardActivity;

import util.EventLogger;

public class NendAdFullBoardView extends ConstraintLayout {
    public static final int defaultFlag = 0;
    public NendAdNative nativeAd;
    public boolean isExpanded = false;

    public View closeButton;

    public NendAdFullBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Force dark mode off for this view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Goes through super because this class's own override throws on every call.
            super.setForceDarkAllowed(false);
        }
    }

    /**
     * Any later call, with either value, fails, so the forced-off setting cannot be changed.
     */
    @Override public void setForceDarkAllowed(boolean forceDarkAllowed) {
        throw new RuntimeException("NendAdFullBoardView only works our defined theme...");
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Layout editor previews skip view lookups and listener setup.
        if (isInEditMode()) {
            return;
        }

        closeButton = findViewById(R.id.nend_full_board_ad_close_button);
        closeButton.setVisibility(View.GONE);

        final View card = findViewById(R.id.nend_full_board_ad_card);
        card.setOnClickListener(cardClickListener);

        findViewById(R.id.nend_full_board_ad_information_button).setOnClickListener(
            informationClickListener
        );
        // actionButton may be null
        View actionButton = findViewById(R.id.nend_full_board_ad_action_button);
        // Without this check a layout lacking the button would throw a NullPointerException here.
        if (actionButton != null) {
            actionButton.setOnClickListener(cardClickListener);
        }

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // A dead observer cannot take listeners, so registration is skipped and onShown never
        // fires.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override public final boolean onPreDraw() {
                    nativeAd.onShown();
                    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        // Removing itself means onShown runs only on the first frame that is
                        // drawn.
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                    // Returning true lets that frame draw as normal.
                    return true;
                }
            });
        }
    }

    public final View.OnClickListener informationClickListener = new View.OnClickListener() {
        @Override public final void onClick(final View v) {
            // Taps are ignored while an animation is attached, so slides never stack.
            if (v.getAnimation() != null) {
                // during animation
                return;
            }
            // For example, a left edge of 120 px slides the view by -120 px over 1000 ms; a left
            // edge of 0 opens the information page instead.
            final int translate = v.getLeft();
            if (translate != 0) {
                isExpanded = false;

                Animation anm = new TranslateAnimation(0f, -translate, 0f, 0f);
                anm.setDuration(1000);
                // Fill-after keeps the view drawn at its end position once the animation stops.
                anm.setFillAfter(true);
                anm.setFillEnabled(true);
                anm.setAnimationListener(new InformationSlideListener(NendAdFullBoardView.this, v, translate));
                v.startAnimation(anm);
            }
            else {
                isExpanded = true;
                nativeAd.openInformation(getContext());
            }
        }
    };
    public final View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override public final void onClick(View v) {
            // The click is logged before the listener check, so it is recorded even with no
            // listener set.
            EventLogger.logClick(v.getContext(), NendAdFullBoardView.this.nativeAd.clickUrl);
            OnAdClickListener listener = NendAdFullBoardView.this.adClickListener;
            if (listener != null) {
                // The listener must be an AdClickHandler, or the cast throws. If no callback is
                // registered for the activity id, nothing more happens.
                NendAdFullBoardActivity activity = ((NendAdFullBoardActivity.AdClickHandler) listener).activity;
                int activityId = activity.activityId;
                NendAdFullBoardActivity.AdCallback cb = NendAdFullBoardActivity.CallbackRegistry.callbacks.get(activityId);
                if (cb != null) {
                    cb.onAdClicked();
                }
            }
        }
    };

    public OnAdClickListener adClickListener;

    public void setOnAdClickListener(OnAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /**
     * Declares no methods; cardClickListener reaches the activity through the AdClickHandler cast.
     */
    public interface OnAdClickListener {}

    /**
     * Start and repeat are fixed as empty and final, so a subclass supplies only onAnimationEnd.
     */
    public abstract static class NoOpAnimationListener implements Animation.AnimationListener {
        @Override public final void onAnimationStart(Animation animation) {
        }

        @Override public final void onAnimationRepeat(Animation animation) {
        }
    }
}
