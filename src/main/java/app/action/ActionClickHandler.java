/*
 * Adapts a one-method action listener to View.OnClickListener and passes the clicked view straight
 * through.
 */
package app.action;

import android.view.View;

/**
 * Forwards a click on an action view to its listener, as the bindings' callback wrappers do.
 */
public final class ActionClickHandler implements View.OnClickListener {

    public interface OnActionListener {
        void onAction(View view);
    }

    public final OnActionListener listener;

    /**
     * The listener is stored as given; a null one makes onClick throw NullPointerException.
     */
    public ActionClickHandler(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onAction(view);
    }
}
