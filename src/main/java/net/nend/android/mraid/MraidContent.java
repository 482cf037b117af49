package net.nend.android.mraid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.File;
import java.util.ArrayList;

import ad.video.LogEvent;

public class MraidContent {

    /**
     * The type of the execution of viewing the markup.
     */
    public enum ExecutionType {
        NORMAL,
        TRIAL
    }

    /**
     * the type of the execution of viewing the markup.
     */
    public ExecutionType executionType = ExecutionType.TRIAL;

    /**
     * location of expanded markup contents
     */
    public File contentFile;

    /**
     * URL parameter of content
     */
    public String contentUrl;

    public ResultReceiver actionReceiver;
    /**
     * Results are delivered on the main thread.
     */
    public ResultReceiver bridgeReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            // Only result code 0 maps to an entry; any other code throws IndexOutOfBoundsException
            // before the switch runs.
            LogEvent logType = logTypes.get(resultCode);
            switch (logType) {
                case LOGGING:
                    // nothing is done for logging events
                    break;
                default:
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    };

    /**
     * List position is the result code, so entries must not be reordered.
     */
    public static final ArrayList<LogEvent> logTypes = new ArrayList<LogEvent>() {
        {
            add(LogEvent.LOGGING);
        }
    };

    /**
     * Position matches the enum ordinal sent as "execution_type"; keep both in the same order.
     */
    public static final ArrayList<ExecutionType> executionTypes = new ArrayList<ExecutionType>() {
        {
            add(ExecutionType.NORMAL);
            add(ExecutionType.TRIAL);
        }
    };
}
