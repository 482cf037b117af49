package sdk.adstir.common;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * An error reported to a spot's listener.
 */
public class ErrorType {
    public final String message;

    public ErrorType(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
