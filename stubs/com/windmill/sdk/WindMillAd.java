/*
 * Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): the shared SDK object. It takes
 * its settings without using them, and a start with an app id succeeds at once; without one it fails,
 * and ads then fail to load.
 */
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }

    private static final WindMillAd sharedAds = new WindMillAd();

    private boolean started;

    public static WindMillAd sharedAds() {
        return sharedAds;
    }

    public boolean isStarted() {
        return started;
    }

    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setDebugEnable(boolean debugEnable) {
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
    }

    public void startWithAppId(Context context, String appId, WindMillAdInitListener listener) {
        started = appId != null && !appId.isEmpty();
        if (started) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailed(WindMillError.NOT_STARTED, "app id is empty");
        }
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
    }
}
