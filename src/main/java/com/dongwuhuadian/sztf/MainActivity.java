package com.dongwuhuadian.sztf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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
        instance = this;

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingViewHelper.getInstance(MainActivity.this).hide();
            }
        });
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");

        LoadingViewHelper.getInstance(this).show();

        TobidAd tobidAd = TobidAd.getInstance();
        tobidAd.initTobid(this);
        tobidAd.initAd(this, "YOUR_REWARD_ID");
        tobidAd.preLoadAd();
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
        instance.runOnUiThread(() ->
                instance.webView.evaluateJavascript("jsEvent(" + code + "," + data + ")", null));
    }
}
