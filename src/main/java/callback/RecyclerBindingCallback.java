/*
 * Turns the pagination callback's invoke into Callback.onLoadMore; renaming the call is the only
 * work done, so every repeated load-more trigger reaches onLoadMore.
 */
package callback;

import ui.pagination.OnLoadMoreCallback;

/**
 * Data-binding listener wrapper (generated style): the announcement list's load-more callback
 * handed on to the binding that owns it.
 */
public final class RecyclerBindingCallback implements OnLoadMoreCallback {
  final Callback mListener;

  public RecyclerBindingCallback(Callback listener) {
    mListener = listener;
  }

  @Override
  public void invoke() {
    mListener.onLoadMore();
  }

  public interface Callback {
    void onLoadMore();
  }
}
