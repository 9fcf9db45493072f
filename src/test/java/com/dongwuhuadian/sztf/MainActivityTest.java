/*
 * Launches MainActivity under Robolectric with the stub ad SDK and checks the page, the loading
 * overlay and the rewarded video round trip from the page to jsEvent. launch, webView and log are
 * shared with TobidAdTest, and log joins the captured messages of one tag so a test can search
 * them. The overlay's spin is judged by reading the image's rotation at two points of the paused
 * frame clock: different values mean it turns, equal ones mean it has stopped.
 */
package com.dongwuhuadian.sztf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import views.LoadingViewHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private WebView webView;
    private View decorView;

    @Before
    public void setUp() throws Exception {
        activity = launch();
        webView = webView(activity);
        decorView = activity.getWindow().getDecorView();
    }

    static MainActivity launch() throws Exception {
        // Robolectric keeps static fields between tests; the overlay keeps the first activity it saw.
        Field helper = LoadingViewHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        // Frames run only as the test moves the clock, so the overlay's turn can be watched.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static WebView webView(MainActivity activity) {
        // setContentView(webView) makes the WebView the only child of the content frame, so it is
        // child 0.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String log(String tag) {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private float rotationAfter(View view, long millis) {
        // Each call moves the paused main looper clock forward, so calls of 100 and then 250 read
        // the rotation at 100 ms and at 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return view.getRotation();
    }

    @Test
    public void startShowsPageAndOverlayAndPreloadsAd() {
        assertSame(activity, MainActivity.instance);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        String log = log("TobidAdActivity");
        assertTrue(log.contains("ToBid sdk init success"));
        assertTrue(log.contains("onVideoAdLoadSuccess"));

        View image = decorView.findViewById(R.id.loadingImage);
        // A delta of 0 makes this pass on any difference between the two readings.
        assertNotEquals(rotationAfter(image, 100), rotationAfter(image, 250), 0f);
    }

    @Test
    public void pageFinishedHidesOverlay() {
        View image = decorView.findViewById(R.id.loadingImage);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/index.html");

        // The overlay has left the window, yet the reference held above still answers getRotation,
        // which must no longer change.
        assertNull(decorView.findViewById(R.id.loadingImage));
        assertEquals(rotationAfter(image, 100), rotationAfter(image, 250), 0f);
    }

    @Test
    public void overlayShownOnceAndAgainForTheNextActivity() {
        // A second show while the overlay is up leaves it as it is.
        LoadingViewHelper.getInstance(activity).show();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/index.html");

        // Once hidden, the next activity gets its own spinning overlay.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        View image = next.getWindow().getDecorView().findViewById(R.id.loadingImage);
        assertNotEquals(rotationAfter(image, 100), rotationAfter(image, 250), 0f);
    }

    @Test
    public void pageRequestPlaysRewardVideoAndGetsResult() {
        // The object registered as "android" is the activity itself, so this is the call that the
        // page's window.android makes.
        MainActivity page = (MainActivity) shadowOf(webView).getJavascriptInterface("android");
        page.playRewardVideo("10001");

        String log = log("MainActivity");
        // Both report and onADTrace log under the MainActivity tag when the ad code calls them.
        assertTrue(log.contains("report ad_show: {\"ad_type\":\"10001\",\"ad_position_type\":\"双倍收益\",\"ad_position\":\"双倍收益\"}"));
        assertTrue(log.contains("onADTrace: YOUR_REWARD_PLACEMENT_ID"));
        // The script text is exactly what jsEvent builds: code 1 followed by the data object.
        assertEquals("jsEvent(" + AdCode.RewardVideoAd + ",{\"isSucess\":1})", shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(log.contains("report ad_show_end: {\"ad_type\":\"10001\",\"ad_position_type\":\"双倍收益\",\"ad_position\":\"双倍收益\",\"result\":\"success\"}"));

        // The next ad was preloaded at the close, so a second request plays at once.
        page.playRewardVideo("10012");
        // 10012 maps to other labels, 热气球奖励 and 热气球, so the report follows the id set on each
        // call.
        assertTrue(log("MainActivity").contains("report ad_show_end: {\"ad_type\":\"10012\",\"ad_position_type\":\"热气球奖励\",\"ad_position\":\"热气球\",\"result\":\"success\"}"));
    }
}
