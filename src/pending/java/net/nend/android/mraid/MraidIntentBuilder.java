/*
 * Builds the Intent that starts MraidActivity for one markup content file. The constructor stores
 * the file, the action receiver and the URL parameter converted by EventLogger.toUrlParameter, and
 * sets the execution type to NORMAL. createIntent then packs these, with the inherited bridge
 * receiver, into the intent's extras.
 */
package net.nend.android.mraid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.File;

import net.nend.android.content.AdItem;
import net.nend.android.internal.ui.activities.mraid.MraidActivity;

import util.EventLogger;

/**
 * In order to generate an intent.
 */
public final class MraidIntentBuilder extends MraidContent{

    public static final int DEFAULT_SPOT_ID = 0;

    public MraidIntentBuilder(File file, String contentUrl, ResultReceiver actionReceiver) {
        this.contentFile = file;
        this.actionReceiver = actionReceiver;
        this.contentUrl = EventLogger.toUrlParameter(contentUrl);
         // Overrides the inherited TRIAL default, so intents from this builder always carry
         // NORMAL.
         executionType = ExecutionType.NORMAL;
    }

    /**
     * Generate an intent for launching Activity.
     *
     * @return intent with extra parameters.
     * @see MraidActivity MraidActivity
     */
     public final <MraidAd extends AdItem> Intent createIntent(Context context, MraidAd ad, int spotId) {
        Intent intent = new Intent(context, MraidActivity.class);
        // contentFile must be non-null here; getParent returns null for a path with no parent
        // directory.
        String contentRootDir = contentFile.getParent();
        String contentAbsolutePath = contentFile.getAbsolutePath();
        String contentUrlParameter = contentUrl;
        ResultReceiver bridgingReceiver = bridgeReceiver;
        Bundle extras = new Bundle();
        extras.putParcelable("mraid_bridging_receiver", bridgingReceiver);
        extras.putString("content_root_dir", contentRootDir);
        extras.putString("content_absolute_path", contentAbsolutePath);
        extras.putString("content_url_parameter", contentUrlParameter);
        // The ad and spot id are added only when both the receiver and the ad are non-null;
        // otherwise a new ActionReceiver on the main looper is put in, so "mraid_action_receiver"
        // is always present.
        if (actionReceiver != null && ad != null) {
            extras.putParcelable("mraid_action_receiver", actionReceiver);
            extras.putParcelable("nend2Ad", ad);
            extras.putInt("spotId", spotId);
        } else {
            extras.putParcelable("mraid_action_receiver", new ActionReceiver(new Handler(Looper.getMainLooper())));
        }
        // Sent as the enum ordinal, NORMAL 0 and TRIAL 1, so reordering the enum constants changes
        // the value received.
        extras.putInt("execution_type", executionType.ordinal());
        intent.putExtras(extras);
        return intent;
    }
}
