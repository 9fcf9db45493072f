/* Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): events of each ad network's start. */
package com.windmill.sdk;

public interface WMNetworkInitListener {
    void onNetworkInitBefore(int adapterType, Object initInstance);

    void onNetworkInitSuccess(int adapterType);

    void onNetworkInitFailed(int adapterType, int errorCode, String errorMsg);
}
