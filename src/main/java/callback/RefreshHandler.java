/*
 * Each pull-to-refresh gesture becomes one Listener.onRefresh call on the thread
 * SwipeRefreshLayout uses; the wrapper adds no checks and holds only the listener.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Data-binding listener wrapper (generated style): pull to refresh handed on to the binding.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
  final Listener mListener;

  public RefreshHandler(Listener listener) {
    mListener = listener;
  }

  @Override
  public void onRefresh() {
    mListener.onRefresh();
  }

  public interface Listener {
    void onRefresh();
  }
}
