/*
 * Each load-more call goes straight through to the held Listener on the calling thread; nothing is
 * queued, filtered or deduplicated, so repeated calls all reach it.
 */
package callback;

import ui.pagination.OnLoadMoreCallback;

/**
 * Data-binding listener wrapper (generated style): the purchased list's load-more callback handed
 * on to the binding that owns it.
 */
public final class BookshelfCallback implements OnLoadMoreCallback {
  final Listener mListener;

  public BookshelfCallback(Listener listener) {
    mListener = listener;
  }

  @Override
  public void invoke() {
    mListener.invoke();
  }

  public interface Listener {
    void invoke();
  }
}
