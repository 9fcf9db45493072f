/*
 * Hosts the game page in a WebView loaded from the app's assets and covers it with a loading
 * overlay until the page finishes. Creation also starts the ad SDK and preloads one rewarded
 * video, so a later request can play at once. The page asks for videos through window.android, and
 * the ad code answers through report, onADTrace and the static jsEvent.
 */
package com.dongwuhuadian.sztf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import ad.TobidAd;
import views.LoadingViewHelper;

public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    public static MainActivity instance;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, since jsEvent reaches the WebView only through this field; a later activity
        // replaces it.
        instance = this;

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingViewHelper.getInstance(MainActivity.this).hide();
            }
        });
        // 游戏页面通过 window.android 请求激励视频
        webView.addJavascriptInterface(this, "android");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");

        LoadingViewHelper.getInstance(this).show();

        TobidAd tobidAd = TobidAd.getInstance();
        tobidAd.initTobid(this);
        tobidAd.initAd(this, "YOUR_REWARD_ID");
        tobidAd.preLoadAd();
    }

    /**
     * Called by the game page with the ad position's id, such as "10001".
     */
    @JavascriptInterface
    public void playRewardVideo(String videoId) {
        // WebView calls interface methods on a background thread, so the ad is set up and played
        // on the UI thread.
        runOnUiThread(() -> {
            TobidAd.getInstance().setVideoId(videoId);
            TobidAd.getInstance().playAd();
        });
    }

    public void report(String event, JSONObject params) {
        Log.d(TAG, "report " + event + ": " + params);
    }

    public void onADTrace(AdInfo info) {
        Log.d(TAG, "onADTrace: " + info.getPlacementId());
    }

    /**
     * Hands an ad result to the page's global jsEvent(code, data), on the UI thread.
     */
    public static void jsEvent(int code, String data) {
        // data is pasted into the script as it stands, so it must already be a JavaScript
        // expression such as {"isSucess":1}; onCreate must have run first.
        instance.runOnUiThread(() ->
                instance.webView.evaluateJavascript("jsEvent(" + code + "," + data + ")", null));
    }
}
