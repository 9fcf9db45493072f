/*
 * Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): a rewarded video. A load on a
 * started SDK makes it ready at once; a show plays a ready ad straight through to its reward and close.
 */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd {

    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        if (WindMillAd.sharedAds().isStarted()) {
            ready = true;
            listener.onVideoAdLoadSuccess(placementId);
        } else {
            listener.onVideoAdLoadError(new WindMillError(WindMillError.NOT_STARTED, "sdk not started"), placementId);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(new WindMillError(WindMillError.NOT_READY, "ad not ready"), request.getPlacementId());
            return;
        }
        // Used up once shown: the next show needs a new load.
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId());
        // All four events fire within this one show call, one after another, whereas in the real
        // SDK they arrive as the video plays and the user closes it.
        listener.onVideoAdPlayStart(info);
        listener.onVideoRewarded(info, new WMRewardInfo(true));
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }
}
