/*
 * Every click is handed, with the clicked view, to the single Listener fixed at construction; the
 * class is final and keeps no state besides that listener.
 */
package callback;

/**
 * Data-binding callback (generated style): hands a view click to its binding's listener.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;

  public OnClickListener(Listener listener) {
    mListener = listener;
  }

  @Override
  public final void onClick(android.view.View callbackArg_0) {
    mListener._internalCallbackOnClick(callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(android.view.View callbackArg_0);
  }
}
