/*
 * Touch listener that consumes drag movement on a view while every other touch action passes
 * through.
 */
package ads.core;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
   // Consumes move events (ACTION_MOVE) and lets the others through
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return event.getAction() == 2;
   }
}
