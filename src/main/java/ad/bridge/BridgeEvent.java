/*
 * Carries one event from a JavaScript bridge to whoever drains the shared queue: an int type, an
 * optional placement label and an optional payload. CLOSE and INFORMATION are shared instances
 * with no placement or data, so the same object is queued on every such call.
 */
package ad.bridge;

import app.descriptors.ConstantNames;

import java.util.Locale;

public final class BridgeEvent {
    public static final BridgeEvent CLOSE = new BridgeEvent(11, null, null);
    public static final BridgeEvent INFORMATION = new BridgeEvent(10, null, null);
    public final Object data;
    public final String placement;
    public final int type;

    public enum ViewKind {
        HTML_ON_PLAYING,
        END_CARD,
        MRAID
    }

    public BridgeEvent(int type, String placement, Object data) {
        this.type = type;
        this.data = data;
        this.placement = placement;
    }

    // Unusable default constructor; it always fails.
    public BridgeEvent() {
        throw null;
    }

    /**
     * Lower-cases the strict action name with the root locale, so the result does not depend on
     * the device language, then strips every "mraid_" substring.
     */
    public static String actionName(int type) {
        return ConstantNames.mraidActionNameStrict(type).toLowerCase(Locale.ROOT).replace("mraid_", "");
    }
}
