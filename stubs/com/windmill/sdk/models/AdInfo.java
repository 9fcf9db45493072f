/* Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): the details of a shown ad. */
package com.windmill.sdk.models;

public class AdInfo {

    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
