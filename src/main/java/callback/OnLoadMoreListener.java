/*
 * Adapts the pagination callback's invoke to the listener's _internalCallbackInvoke, one call per
 * trigger, with no argument and no state beyond the listener.
 */
package callback;

/**
 * Data-binding callback (generated style): hands the list's load-more call to its binding.
 */
public final class OnLoadMoreListener implements ui.pagination.OnLoadMoreCallback {
  final Listener mListener;

  public OnLoadMoreListener(Listener listener) {
    mListener = listener;
  }

  @Override
  public final void invoke() {
    mListener._internalCallbackInvoke();
  }

  public interface Listener {
    void _internalCallbackInvoke();
  }
}
