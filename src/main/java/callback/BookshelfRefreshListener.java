/*
 * SwipeRefreshLayout calls onRefresh when the user pulls; this passes the call directly to the
 * RefreshCallback, and nothing here touches the layout, so ending the spinner is left to the
 * callback's side.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Data-binding listener wrapper (generated style): pull to refresh handed on to the binding that
 * owns it.
 */
public final class BookshelfRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final RefreshCallback mListener;

  public BookshelfRefreshListener(RefreshCallback listener) {
    mListener = listener;
  }

  @Override
  public void onRefresh() {
    mListener.onRefresh();
  }

  public interface RefreshCallback {
    void onRefresh();
  }
}
