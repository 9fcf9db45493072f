/* Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): a request for a rewarded video. */
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {

    private final String placementId;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
