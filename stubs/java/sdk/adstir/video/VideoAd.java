package sdk.adstir.video;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * A video ad of a spot and its playing state.
 */
public class VideoAd {
    public boolean loaded;
    public boolean playing;
    public boolean played;
    public boolean receiverRegistered;
    public boolean closable;
    public boolean clickable;
    public VideoAdListener listener;
    public BroadcastReceiver receiver;
    public Context context;
    public Video video;
    public String mediaId;
    public int spotNo;
}
