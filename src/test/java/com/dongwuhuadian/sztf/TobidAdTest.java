/*
 * Checks TobidAd's ad id labels and its load and show paths through the stub SDK, reading the
 * result the page would get from the last script the WebView ran. Each test starts from
 * MainActivityTest.launch, so the SDK is started and one video is preloaded before the test body
 * runs.
 */
package com.dongwuhuadian.sztf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.windmill.sdk.WindMillAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.TobidAd;

@RunWith(RobolectricTestRunner.class)
public class TobidAdTest {

    /**
     * The script jsEvent runs when a rewarded video pays out: code 1 with isSucess set to 1.
     */
    private static final String SUCCESS = "jsEvent(" + AdCode.RewardVideoAd + ",{\"isSucess\":1})";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        activity = MainActivityTest.launch();
        webView = MainActivityTest.webView(activity);
    }

    @Test
    public void reportValueForReturningBreakAndUnknownIds() throws Exception {
        JSONObject doubled = TobidAd.getReportValue("10001");
        assertEquals("10001", doubled.getString("ad_type"));
        assertEquals("双倍收益", doubled.getString("ad_position_type"));
        assertEquals("双倍收益", doubled.getString("ad_position"));

        JSONObject balloon = TobidAd.getReportValue("10012");
        assertEquals("10012", balloon.getString("ad_type"));
        assertEquals("热气球奖励", balloon.getString("ad_position_type"));
        assertEquals("热气球", balloon.getString("ad_position"));

        // An id with no labels gives null rather than an empty object.
        assertNull(TobidAd.getReportValue("99999"));
    }

    @Test
    public void unknownIdGivesNoReportButStillAResult() {
        activity.playRewardVideo("99999");

        // An unknown id skips only the reports; the video still plays from the ad preloaded at
        // launch.
        assertFalse(MainActivityTest.log("MainActivity").contains("report"));
        assertEquals(SUCCESS, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void playBeforeLoadLoadsThenShows() {
        // A fresh object, not the shared one, so nothing was preloaded: playAd must load first and
        // then show.
        TobidAd ad = new TobidAd();
        ad.initAd(activity, "YOUR_REWARD_ID");
        ad.setVideoId("10001");
        ad.playAd();

        assertEquals(SUCCESS, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void cachedAdNoLongerReadyIsLoadedAgainAndShown() {
        // A new ad object replaces the loaded one, while the earlier load still counts as done.
        TobidAd.getInstance().initAd(activity, "YOUR_REWARD_ID");
        activity.playRewardVideo("10001");

        assertEquals(SUCCESS, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void failedLoadSendsFailureToPage() {
        // An empty app id leaves the stub SDK not started, so the preload below fails to load.
        WindMillAd.sharedAds().startWithAppId(activity, "", new WindMillAd.WindMillAdInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });
        TobidAd.getInstance().preLoadAd();

        // A failed load still reaches the page, with isSucess set to 0.
        assertEquals("jsEvent(" + AdCode.RewardVideoAd + ",{\"isSucess\":0})", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
