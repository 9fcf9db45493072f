/* Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): whether a video earned its reward. */
package com.windmill.sdk.reward;

public class WMRewardInfo {

    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
