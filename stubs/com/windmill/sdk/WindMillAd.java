/*
 * Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): the shared SDK object. It keeps
 * its settings, and a start with an app id succeeds at once; without one it fails, and ads then fail
 * to load.
 */
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }

    private static final WindMillAd sharedAds = new WindMillAd();

    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private boolean debugEnable;
    private boolean supportMultiProcess;
    private WMNetworkInitListener networkInitListener;
    private boolean started;

    public static WindMillAd sharedAds() {
        return sharedAds;
    }

    public boolean isStarted() {
        return started;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
        this.supportMultiProcess = supportMultiProcess;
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
        this.networkInitListener = listener;
    }
}
