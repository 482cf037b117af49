/*
 * Runs on the ad activity to reveal a close button once the activity's f and g fields are set and
 * in the expected visibility states. The button fades in and, when clicked, asks the page in g to
 * close the ad through JavaScript. If either field is missing, the activity is finished instead.
 */
package ads.core;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class CloseButtonReveal implements Runnable {

    public final HtmlBasedAdActivity activity;
    public final HtmlBasedAdActivity parentActivity;

    @Override
    public final void run() {
        // Both fields must exist before any view work; otherwise nothing is shown and the activity
        // is closed.
        if (activity.f != null && activity.g != null) {
            // The button is added only while f is not visible and g is not invisible; in any other
            // state run() does nothing.
            if (activity.f.getVisibility() != View.VISIBLE
                    && activity.g.getVisibility() != View.INVISIBLE) {

                activity.i = new CloseButton(parentActivity);
                activity.i.bringToFront();
                activity.i.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The close call is wrapped in a zero-delay setTimeout so the page runs it
                        // on its own event loop.
                        activity.g.evaluateJavascript(
                                String.format("javascript:setTimeout(Maio.closeAd(true), 0);"), null);
                    }
                });

                Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f); // 透明から不透明へ
                alphaAnim.setDuration(1000L);

                // The view is attached to h before the 1000 ms fade starts, so the animation plays
                // on a view that is already laid out.
                activity.h.addView(activity.i);

                activity.i.startAnimation(alphaAnim);
            }
        } else {
            try {
                // Exceptions from finish() are swallowed so this Runnable never throws on the UI
                // thread.
                activity.finish();
            } catch (Exception e) {
            }
        }
    }

    public CloseButtonReveal(HtmlBasedAdActivity activity, HtmlBasedAdActivity parentActivity) {
        this.activity = activity;
        this.parentActivity = parentActivity;
    }
}
