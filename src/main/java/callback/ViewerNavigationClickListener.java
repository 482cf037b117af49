/*
 * Every click reaches the listener with source id 0 and the clicked view; because the id is fixed,
 * listeners sharing this wrapper type cannot tell instances apart by it.
 */
package callback;

/**
 * Data-binding callback (generated style): hands the viewer toolbar's navigation click to its
 * binding's listener.
 */
public final class ViewerNavigationClickListener implements android.view.View.OnClickListener {
  final ViewerNavigationListener mListener;

  public ViewerNavigationClickListener(ViewerNavigationListener listener) {
    mListener = listener;
  }

  @Override
  public final void onClick(android.view.View callbackArg_0) {
    mListener.onClick(0, callbackArg_0);
  }

  public interface ViewerNavigationListener {
    void onClick(int sourceId, android.view.View callbackArg_0);
  }
}
