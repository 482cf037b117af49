/*
 * Forwards the load-more call unchanged to the ItemClickListener given at construction; the
 * listener is not null-checked, so a null one fails only when load-more fires.
 */
package callback;

import ui.pagination.OnLoadMoreCallback;

/**
 * Data-binding listener wrapper (generated style): the list's load-more callback handed on to the
 * binding that owns it.
 */
public final class BookshelfAdapter implements OnLoadMoreCallback {
  final ItemClickListener mListener;

  public BookshelfAdapter(ItemClickListener listener) {
    mListener = listener;
  }

  @Override
  public void invoke() {
    mListener.invoke();
  }

  public interface ItemClickListener {
    void invoke();
  }
}
