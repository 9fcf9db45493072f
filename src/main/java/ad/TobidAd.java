/*
 * Wraps one rewarded-video ad from the WindMill (ToBid) SDK behind a shared instance: initTobid
 * starts the SDK, initAd builds the ad and its listener, and preLoadAd and playAd drive loading
 * and showing. The listener callbacks and the public methods share the fields actionType,
 * isLoadComplete, isPlayComplete and videoId, so a load started by playAd ends in a show only once
 * the load-success callback runs. Each outcome goes to the JS side through MainActivity.jsEvent as
 * an isSucess flag of 1 or 0, and ad_show and ad_show_end events use the fields from
 * getReportValue(videoId). initAd must run before loading or playing, because until then
 * rewardVideoAd is null and loadAd does nothing.
 */
package ad;

import android.app.Activity;
import android.util.Log;

import com.dongwuhuadian.sztf.AdCode;
import com.dongwuhuadian.sztf.MainActivity;
import com.windmill.sdk.WMNetworkInitListener;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one rewarded ad at a time; the SDK listener callbacks change its fields while the ad runs.
 */
public class TobidAd {

    private static String TAG = "TobidAdActivity";


    private WMRewardAd rewardVideoAd;

    private Activity mContext;

    /**
     * Set on the first getInstance call and reused after that.
     */
    public static TobidAd instance;

    /**
     * Load mode read by onVideoAdLoadSuccess: 2 means playAd asked for a show, so the ad is shown
     * as soon as it is cached; 1 (set by preLoadAd and after a close) only caches it. Its starting
     * value of 0 also only caches.
     */
    private int actionType;


    /**
     * Slot code passed to getReportValue for the show reports; it should be set through setVideoId
     * before playAd.
     */
    public String videoId;
    /**
     * Used as a flag: 1 after a load succeeds, and 0 again only when preLoadAd runs.
     */
    private int isLoadComplete;
    /**
     * Cleared by playAd, set from the reward info in onVideoRewarded, and read in onVideoAdClosed
     * to pick the isSucess value and decide whether ad_show_end is reported.
     */
    private boolean isPlayComplete;

    /**
     * Creates the instance lazily; the second null check inside the lock stops a caller that
     * waited on the lock from making a second object.
     */
    public static TobidAd getInstance() {
        if (instance == null) {
            synchronized (TobidAd.class) {
                if (instance == null) {
                    instance = new TobidAd();

                }
            }
        }
        return instance;
    }

    public void setVideoId(String data) {
        this.videoId = data;
    }


    /**
     * 初始化ToBid
     */
    public void initTobid(Activity context) {
        // All settings are applied to the shared SDK object before startWithAppId is called.
        WindMillAd sharedAds = WindMillAd.sharedAds();
        sharedAds.setAdult(true);
        sharedAds.setPersonalizedAdvertisingOn(true);

        sharedAds.setDebugEnable(false);
        sharedAds.setSupportMultiProcess(true);
        // The init result is only logged; nothing here waits for it, so initAd and loads can be
        // started before init finishes.
        sharedAds.startWithAppId(context, "YOUR_TOBID_APP_ID", new WindMillAd.WindMillAdInitListener() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "ToBid sdk init success");
            }

            @Override
            public void onInitFailed(int errorCode, String errorMsg) {
                Log.d(TAG, "ToBid sdk init Fail: "
                        + "errorCode: " + errorCode + "errorMsg: " + errorMsg);
            }
        });
        // Logs each ad network adapter's init stages under the tag "Sigmob"; the adapter type is
        // printed as the SDK passes it.
        sharedAds.setNetworkInitListener(
                new WMNetworkInitListener() {
                    @Override
                    public void onNetworkInitBefore(int adapterType, Object initInstance) {
                        Log.d("Sigmob", "----------onNetworkInitBefore----------" + adapterType + " ---initInstance--- " + initInstance);
                        //广告源初始化前
                    }

                    @Override
                    public void onNetworkInitSuccess(int adapterType) {
                        Log.d("Sigmob", "----------onNetworkInitSuccess----------" + adapterType);
                        //单个广告源初始化成功

                    }

                    @Override
                    public void onNetworkInitFailed(int adapterType, int errorCode, String errorMsg) {
                        Log.d("Sigmob", "----------onNetworkInitFailed----------" + adapterType + ":" + errorCode + ":" + errorMsg);
                        //单个广告源初始化失败
                    }
                }
        );

    }

    /**
     * Keeps the activity for later show calls and builds the request with rewardId as its second
     * argument and an empty options map. It does not load; preLoadAd or playAd must start that.
     */
    public void initAd(Activity mContext, String rewardId) {

        Log.d(TAG, "initAd: ");

        //激励视频
        this.mContext = mContext;
        HashMap<String, Object> options = new HashMap<>();

        //RewardId 激励视频广告位ID
        WMRewardAdRequest request = new WMRewardAdRequest("YOUR_REWARD_PLACEMENT_ID", rewardId, options);

        // Calling initAd again replaces the previous ad object and its listener.
        rewardVideoAd = new WMRewardAd(this.mContext, request);

        rewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                Log.d(TAG, "onVideoAdLoadSuccess:激励视频广告缓存加载成功,可以播放 ");
                // Marks the cache as ready for playAd.
                isLoadComplete = 1;

                if (actionType == 2) { //跟随步骤2的播放方法，加载成功后，进行播放广告
                    showRewardVideoAd();
                }

            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
                Log.d(TAG, "onVideoAdPlayEnd:激励视频广告播放结束 ");
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                Log.d(TAG, "onVideoAdPlayStart: 激励视频广告播放开始");
                //上报广告展示事件
                if (getReportValue(videoId) != null) {
                    // Reports a show only for slot codes that getReportValue knows; unknown codes
                    // give null and skip it.
                    MainActivity.instance.report("ad_show", getReportValue(videoId));
                }

                // Passed on for every show, whatever the slot code.
                MainActivity.instance.onADTrace(info);

            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
                Log.d(TAG, "onVideoAdClicked: ");
            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
                Log.d(TAG, "onVideoRewarded: ");

                // Only a verified reward counts as a complete play.
                isPlayComplete = rewardInfo.isReward();
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                Log.d(TAG, "onVideoAdClosed: 激励视频广告关闭");


                // Example: a reward verified before the close gives {"isSucess":1}; closing before
                // the reward gives {"isSucess":0}.
                int isSucess = isPlayComplete ? 1 : 0;
                JSONObject json = new JSONObject();

                try {
                    json.put("isSucess", isSucess);
                    MainActivity.jsEvent(AdCode.RewardVideoAd, json.toString());
                } catch (JSONException ex) {
                    Log.e(TAG, "Android Object -> Json 发生错误。");
                }

                // Reloads in cache-only mode after each close, so the next playAd can usually show
                // at once instead of waiting for a load.
                actionType = 1;
                preLoadAd();

                //上报广告关闭事件
                if (isPlayComplete) {
                    // getReportValue returns a new object on each call, so adding "result" here
                    // changes nothing shared.
                    JSONObject jsonObject = getReportValue(videoId);
                    if (jsonObject != null) {
                        try {
                            jsonObject.put("result", "success");
                            MainActivity.instance.report("ad_show_end", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                Log.d(TAG, "onVideoAdLoadError: " + windMillError);

                showTip("激励视频广告加载错误:" + windMillError);//广告数据返回失败

                Log.i(TAG, "激励视频广告数据返回失败:" + windMillError);


                // A failed load is sent to the JS side as isSucess 0. No new load starts here; the
                // next playAd calls loadAd again.
                JSONObject json = new JSONObject();

                try {
                    json.put("isSucess", 0);
                    MainActivity.jsEvent(AdCode.RewardVideoAd, json.toString());
                } catch (JSONException ex) {
                    Log.e(TAG, "Android Object -> Json 发生错误。");
                }


            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                Log.d(TAG, "onVideoAdPlayError: " + windMillError);

                JSONObject json = new JSONObject();

                try {
                    json.put("isSucess", 0);
                    // A failed play is reported the same way as a failed load, with isSucess 0.
                    MainActivity.jsEvent(AdCode.RewardVideoAd, json.toString());
                } catch (JSONException ex) {
                    Log.e(TAG, "Android Object -> Json 发生错误。");
                }

                // Unlike a load error, a play error starts a new cache-only load at once.
                preLoadAd();
            }
        });


    }


    /*-----------------------加载广告----------------------*/
    public void preLoadAd() {
        // Resets the mode so this load only caches and does not show.
        actionType = 1;
        // isLoadComplete stays 1 after a show until this reset, so playAd also asks whether the
        // ad is still ready.
        isLoadComplete = 0;
        loadAd();
    }

    public void loadAd() {
        // Before initAd has run, this does nothing and no callback follows.
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAd();
        }
    }

    /*-----------------------播放广告----------------------*/
    public void playAd() {
        try {
            // Cleared here so that a reward from an earlier play cannot mark this play as
            // complete.
            isPlayComplete = false;
            // Set before the check, so a load started in the else branch shows the ad when it
            // succeeds.
            actionType = 2;
            // If the ad is not cached yet or no longer ready, this only starts a load.
            // onVideoAdLoadSuccess shows it later because actionType is 2.
            if (isLoadComplete == 1 && rewardVideoAd.isReady()) {
                showRewardVideoAd();

            } else {
                loadAd();//没加载过广告，先进行仿照1加载广告的步骤
            }
        } catch (Exception e) {
            // An exception here is only logged; no jsEvent is sent for it.
            e.printStackTrace();
        }
    }

    /**
     * Checks readiness again, since it is also reached from the load-success callback; if the ad
     * is not ready, nothing is shown and no event is sent.
     */
    private void showRewardVideoAd() {
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {

            HashMap<String, String> map = new HashMap<>();
            // Both scene fields are sent as empty strings.
            map.put("scene_id", "");
            map.put("scene_desc", "");
            Log.d(TAG, "showRewardVideoAd: 开始展示广告");
            // Shows over the activity stored by initAd, not over the one passed to initTobid.
            rewardVideoAd.show(mContext, map);

        }

    }


    /**
     * 根据广告ID，返回广告上报的字段
     */
    public static JSONObject getReportValue(String adID) {

        // Maps a slot code to the three report fields ad_type, ad_position_type and ad_position,
        // and returns a new object on each call. Example: "10002" gives ad_type "10002" with its
        // two position labels; a code with no case, such as "10004", reaches default and gives
        // null.
        JSONObject jo = new JSONObject();
        // 写入失败时落到下一个广告位继续尝试
        switch (adID) {
            case "10001":  //双倍收益
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "双倍收益");
                    jo.put("ad_position", "双倍收益");
                    return jo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            case "10002":
                try {
                    jo.put("ad_type", "10002");
                    jo.put("ad_position_type", "鲜花培育");
                    jo.put("ad_position", "培育加速");
                    return jo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            case "10003":
                try {
                    jo.put("ad_type", "10003");
                    jo.put("ad_position_type", "地鼠水滴");
                    jo.put("ad_position", "地鼠水滴");
                    return jo;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            case "10007":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "鲜花种植");
                    jo.put("ad_position", "鲜花加速");
                    return jo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            case "10008":
                try {
                    jo.put("ad_type", "10008");
                    jo.put("ad_position_type", "社团捐献");
                    jo.put("ad_position", "视频捐献");
                    return jo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            case "10009":
                try {
                    jo.put("ad_type", "10009");
                    jo.put("ad_position_type", "社团分享");
                    jo.put("ad_position", "增加分享次数");
                    return jo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            // From this case on each branch ends in break, and the filled object is returned after
            // the switch.
            case "10011":
                try {
                    jo.put("ad_type", "10011");
                    jo.put("ad_position_type", "花田之争");
                    jo.put("ad_position", "花田刷新");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10012":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "热气球奖励");
                    jo.put("ad_position", "热气球");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10013":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "小游戏加速");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10014":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "好友交易");
                    jo.put("ad_position", "格子解锁");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10015":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "消除游戏刷新次数");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10016":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "消除游戏回溯次数");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10017":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "插花");
                    jo.put("ad_position", "视频奖励");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10018":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "获得乐园币");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10019":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "小游戏复活");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10020":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "消除游戏上置次数");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "10021":
                try {
                    jo.put("ad_type", adID);
                    jo.put("ad_position_type", "开心乐园");
                    jo.put("ad_position", "插花小游戏加杆");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Callers test for null and skip reporting when they get it.
                return null;
        }
        return jo;
    }

    private void showTip(String message) {


    }
}
