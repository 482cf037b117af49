package sdk.adstir.common;

import java.security.InvalidParameterException;

/**
 * Stand-in for the adstir SDK (not served): the members the AdMob custom-event adapters in
 * com/jalreza call only. No ad logic, no network.
 * The AdMob server parameter "mediaId,spotNo[,spotNo...]": the media id and its spot numbers;
 * spotNo is the first. A null parameter throws NullPointerException; a missing spot or a spot
 * that is not a number throws InvalidParameterException.
 */
public final class MediationParameter {
    public final String mediaId;
    public final int spotNo;
    public final int[] spotNos;

    public MediationParameter(String serverParameter) {
        String[] parts = serverParameter.split(",");
        if (parts.length < 2 || parts[0].trim().isEmpty()) {
            throw new InvalidParameterException("Invalid AdMob Mediation Parameter: " + serverParameter);
        }
        mediaId = parts[0].trim();
        spotNos = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            try {
                spotNos[i - 1] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                throw new InvalidParameterException("Invalid spot number: " + parts[i]);
            }
        }
        spotNo = spotNos[0];
    }
}
