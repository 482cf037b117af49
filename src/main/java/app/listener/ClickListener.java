/*
 * Turns a view click into Callback.onItemClick, passing the position fixed when the listener was
 * built, not one read at click time.
 */
package app.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public interface Callback {
        void onItemClick(int position);
    }

    public final Callback callback;

    public final int position;

    public ClickListener(ClickListener.Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.callback.onItemClick(this.position);
    }
}
