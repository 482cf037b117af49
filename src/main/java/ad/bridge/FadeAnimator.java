/*
 * Fades views in and out with one-second alpha animations, tells a listener when each one starts,
 * and hides a view once a fade-out ends. Each started animator is stored under the view's
 * toString(), so cancelAll can later strip their listeners, stop the running ones and forget them
 * all. The listener field must be set before any animation starts, because onAnimationStart calls
 * it directly.
 */
package ad.bridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;

public final class FadeAnimator {
    public VisibilityListener listener;
    /**
     * Because the key is the view's toString(), a second animation on the same view replaces the
     * earlier entry, and only the latest one stays cancellable.
     */
    public HashMap<String, ObjectAnimator> animators = new HashMap<>();

    public interface VisibilityListener {
        void onVisibilityChanged(View view, boolean isVisible);
    }

    /**
     * With isVisible false the view is only made opaque. With true it is made transparent and set
     * GONE (8), which is the starting state fadeIn uses.
     */
    public static void applyVisibility(View view, boolean isVisible) {
        if (!isVisible) {
            view.setAlpha(1.0f);
            return;
        }
        view.setAlpha(0.0f);
        view.setVisibility(8);
    }

    /**
     * Unless visibility is true, the view is first reset to transparent and GONE. animateAlpha
     * then makes it VISIBLE and animates alpha from 0 to 1. isVisible is only passed on to the
     * listener.
     */
    public final void fadeIn(int delaySeconds, View view, boolean isVisible, boolean visibility) {
        if (!visibility) {
            applyVisibility(view, true);
        }
        animateAlpha(delaySeconds, view, 0.0f, 1.0f, isVisible);
    }

    public final void animateAlpha(int delaySeconds, final View view, float fromAlpha, float toAlpha, final boolean isVisible) {
        final boolean isFadeIn;
        // The direction comes from the alpha ends. Equal values count as a fade-out, so the view
        // ends GONE.
        if (fromAlpha < toAlpha) {
            isFadeIn = true;
        } else {
            isFadeIn = false;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        objectAnimator.setDuration(1000L);
        // The delay is given in seconds. For example, 3 gives a 3000 ms wait before the 1000 ms
        // fade.
        objectAnimator.setStartDelay(delaySeconds * 1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                FadeAnimator.this.listener.onVisibilityChanged(view, isVisible);
                super.onAnimationStart(animator);
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                // A fade-out ends with GONE, so the transparent view also stops taking layout
                // space.
                if (!isFadeIn) {
                    view.setVisibility(8);
                }
                super.onAnimationEnd(animator);
            }
        });
        this.animators.put(view.toString(), objectAnimator);
        // A fade-in must set VISIBLE (0) before starting, otherwise a GONE view would animate
        // unseen.
        if (isFadeIn) {
            view.setVisibility(0);
        }
        objectAnimator.start();
    }

    public final void cancelAll() {
        if (!this.animators.isEmpty()) {
            Iterator<ObjectAnimator> it = this.animators.values().iterator();
            while (it.hasNext()) {
                ObjectAnimator next = it.next();
                // Listeners are removed before cancel, so a cancelled fade-out does not run the
                // end step that sets GONE.
                next.removeAllListeners();
                if (next.isStarted() || next.isRunning()) {
                    next.cancel();
                }
            }
            this.animators.clear();
        }
    }
}
