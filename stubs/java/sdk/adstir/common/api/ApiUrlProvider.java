package sdk.adstir.common.api;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * Gives each API's URL under one base; nothing is fetched from it here.
 */
public final class ApiUrlProvider {
    private final String base;

    public ApiUrlProvider(String base) {
        this.base = base;
    }

    public String getUrl(ApiType type) {
        return base + "/" + type.name().toLowerCase(java.util.Locale.US);
    }
}
