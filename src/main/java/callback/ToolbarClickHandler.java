/*
 * The navigation click is renamed to onNavigationClick and the clicked view is passed along
 * unchanged, so the listener receives exactly the view that fired.
 */
package callback;

import android.view.View;

/**
 * Data-binding listener wrapper (generated style): the toolbar's navigation click handed on to
 * the binding.
 */
public final class ToolbarClickHandler implements View.OnClickListener {
  final Listener mListener;

  public ToolbarClickHandler(Listener listener) {
    mListener = listener;
  }

  @Override
  public void onClick(View view) {
    mListener.onNavigationClick(view);
  }

  public interface Listener {
    void onNavigationClick(View view);
  }
}
