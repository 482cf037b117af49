/*
 * A ResultReceiver on the given Handler whose results only reach the base handler, causing no
 * further action.
 */
package net.nend.android.mraid;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receiver used when no action receiver is supplied.
 */
class ActionReceiver extends ResultReceiver {

    public ActionReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
    }
}
