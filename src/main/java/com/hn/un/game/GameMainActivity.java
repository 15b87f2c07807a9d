/*
 * Hosts the game's main screen and drives its ads, login, payment and analytics through
 * HNCUnionSDK and HNAd. onCreate stores the instance in a static field and asks the SDK for remote
 * custom data, which overwrites the AD_n percentages and switches. It then builds every ad object
 * in initAd and logs in. Screen reports reaching onHandleInGame decide which ads to show, mostly
 * by rolling randomSuccessRate against an AD_n percentage, while a main-looper Handler repeats one
 * interstitial during play and brings one feed back later. The static helpers all go through
 * mGameMainActivity, and lifecycle callbacks are passed on to each non-null ad object and, for
 * most of them, to the SDK.
 */
package com.hn.un.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏主界面
 */
public class GameMainActivity extends GameWebActivity {
    /**
     * Static so the in-game flag outlives this instance; it is raised on entering 游戏界面 and cleared
     * on entering 首页界面 or in the 结束交互动画界面 branch, and the repeating SHOW_INT3_TAG timer
     * checks it on every tick.
     */
    private static boolean mInGame = false;

    private static final String TAG = "GameMainActivity";
    /**
     * Keys read from each entry of the customEvents array: a boolean switch, the AD_n id that
     * picks the case, and a value parsed with Integer.parseInt.
     */
    private static final String EVENT_SWITCH = "eventSwitch";
    private static final String EVENT_ID = "eventId";
    private static final String EVENT_VALUE = "eventValue";

    /**
     * Set in onCreate and never cleared in this class. Every static helper below dereferences it,
     * so calling one before onCreate has run throws NullPointerException, and after a new instance
     * is created the helpers act on that newest instance.
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * Shared by all four interstitial listeners: any onAdShow raises it, and any onAdFailed or
     * onAdDismissed clears it. While it is raised every showInterstitialAd method returns at once,
     * so a showing interstitial 3 also blocks a request for interstitial 1.
     */
    private boolean isShowInter;

    private HNAd bannerAd;
    /**
     * Last visibility asked for through setBannerShow. The banner listener's onAdReady applies it
     * again, so a banner that finishes loading after a hide request stays hidden.
     */
    private boolean mBannerIsShow;

    /**
     * Four interstitial slots, each reloaded by its own listener after dismissal. The screens in
     * onHandleInGame and the SHOW_INT3_TAG timer choose which one is requested.
     */
    private HNAd interstitialAd;
    private HNAd interstitialAd2;
    private HNAd interstitialAd3;
    private HNAd interstitialAd4;

    /**
     * rewardVideoAd reports its outcome through onRewarded. rewardVideoAd2 is offered on the back
     * key, and its dismissal continues into exitGame.
     */
    private HNAd rewardVideoAd;
    private HNAd rewardVideoAd2;

    /**
     * Feed ads get no initial load in initAd. The first setFeedShow(true) that finds the ad not
     * ready calls loadFeedAd, and the listener's onAdReady then applies mFeedIsShow.
     */
    private HNAd feedAd;
    /**
     * Requested state for feed 1: written by setFeedShow, read by onAdReady and set false by
     * onAdDismissed. mFeedIsShow2 and mFeedIsShow3 play the same role for the other two feeds.
     */
    private boolean mFeedIsShow;

    private HNAd feedAd2;
    private boolean mFeedIsShow2;

    private HNAd feedAd3;
    private boolean mFeedIsShow3;

    private HNAd fullVideoAd;

    /**
     * Millisecond stamps of the last accepted showRewardVideoAd, showRewardVideoAd2 and
     * showFullVideoAd calls. A value of 0 means no call yet, and each method drops calls within 3
     * s of its own stamp. Being static, the stamps carry over to a new activity instance.
     */
    private static long mRewardVideoTime = 0;
    private static long mRewardVideoTime2 = 0;
    private static long mFullVideoTime = 0;
    /**
     * Each AD_n pair is a custom-data id plus a percentage passed to randomSuccessRate. The
     * defaults written here hold until the custom data listener replaces them. AD_1 decides the
     * full video on 个人结束界面 and on the non-game report of 获得宝箱奖励界面, and AD_1_SWITCH must also be
     * on.
     */
    private final String AD_1 = "AD_1";
    private int AD_1_VALUE = 10;
    private boolean AD_1_SWITCH = true;

    private final String AD_2 = "AD_2";
    /**
     * Chance of interstitial 3 when 首页界面 is reported with inGame true, after play ends.
     */
    private int AD_2_VALUE = 10;

    private final String AD_3 = "AD_3";
    /**
     * Chance of interstitial 3 at the moment 游戏界面 is entered, before the repeat timer starts.
     */
    private int AD_3_VALUE = 10;

    private final String AD_4 = "AD_4";
    /**
     * Not a percentage: the number of seconds between repeats of interstitial 3 during play.
     * AD_4_SWITCH turns the repeat off entirely.
     */
    private int AD_4_VALUE = 60;
    private boolean AD_4_SWITCH = true;

    private final String AD_5 = "AD_5";
    public static int AD_5_VALUE = 10;

    private final String AD_6 = "AD_6";
    /**
     * Chance of interstitial 2 on 超凡开局界面, 武器试用界面 and 结算宝箱界面 when reported with inGame true.
     */
    private int AD_6_VALUE = 10;

    private final String AD_7 = "AD_7";
    /**
     * Chance of interstitial 2 on 获得宝箱奖励界面 with inGame true, and on 获取金币界面, 结算新枪支界面, 获取钻石界面 and
     * 超级奖励界面.
     */
    private int AD_7_VALUE = 10;

    private final String AD_8 = "AD_8";
    /**
     * Chance of interstitial 2 on 离线奖励界面, 增加金币界面 and 钻石补充界面.
     */
    private int AD_8_VALUE = 10;

    private final String AD_9 = "AD_9";
    /**
     * Chance of interstitial 2 on 商店界面 and 账号升级界面.
     */
    private int AD_9_VALUE = 10;

    private final String AD_10 = "AD_10";
    /**
     * Chance of interstitial 2 on 角色商店界面 and 装备库界面.
     */
    private int AD_10_VALUE = 10;

    private final String AD_11 = "AD_11";
    /**
     * Chance of interstitial 2 on 空投神枪界面.
     */
    private int AD_11_VALUE = 10;

    private final String AD_12 = "AD_12";
    /**
     * Chance that feed 2 is shown when 加载界面 is reported with inGame true.
     */
    private int AD_12_VALUE = 10;

    private final String AD_13 = "AD_13";
    /**
     * Chance that a Back press offers rewardVideoAd2 before exiting; at the default 5, about one
     * press in twenty.
     */
    private int AD_13_VALUE = 5;

    private final String AD_14 = "AD_14";
    /**
     * Chance that exitGame requests a full video before asking the SDK to quit.
     */
    private int AD_14_VALUE = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference is set before the SDK call and before ad creation, because initAd's
        // listeners and login reach the activity through mGameMainActivity.
        mGameMainActivity = this;
        HNCUnionSDK.onMainActivityCreate(this);

        // The listener parses JSON shaped like
        // {"customEvents":[{"eventSwitch":true,"eventId":"AD_3","eventValue":"20"}]}. Unknown ids
        // fall through the switch, and a repeated id keeps its last entry. A missing eventValue
        // keeps the current value, because that value is the default given to optString.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String str) {
                Log.i(TAG, "custom data str : " + str);
                // A null or empty string leaves every AD_n field at its default.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject object = new JSONObject(str);
                        JSONArray array = object.optJSONArray("customEvents");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // If getJSONObject meets a non-object element, or Integer.parseInt
                                // meets a value such as "abc", the exception reaches the catch
                                // below. The remaining entries are then skipped, and their fields
                                // keep their earlier values.
                                JSONObject unitData = array.getJSONObject(i);
                                // optBoolean gives false when the key is absent, so an entry
                                // without eventSwitch turns its ad off.
                                boolean eventSwitch = unitData.optBoolean(EVENT_SWITCH);
                                String eventId = unitData.optString(EVENT_ID);
                                switch (eventId) {
                                    // AD_1 keeps its last percentage when switched off, and its
                                    // switch then stops the full videos. For AD_2, AD_3 and AD_5
                                    // to AD_14, switching off sets the value to 0, which makes
                                    // randomSuccessRate always false.
                                    case AD_1:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_1_VALUE));
                                            AD_1_VALUE = Integer.parseInt(eventValue);
                                        }
                                        // The switch is stored even when off. 个人结束界面 and the
                                        // non-game 获得宝箱奖励界面 report both check it before rolling
                                        // AD_1.
                                        AD_1_SWITCH = eventSwitch;
                                        break;
                                    case AD_2:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_2_VALUE));
                                            AD_2_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_2_VALUE = 0;
                                        }
                                        break;
                                    case AD_3:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_3_VALUE));
                                            AD_3_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_3_VALUE = 0;
                                        }
                                        break;
                                    case AD_4:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_4_VALUE));
                                            AD_4_VALUE = Integer.parseInt(eventValue);
                                            // A configured 0 is replaced by the 60 s default so
                                            // the repeat never fires with no delay; any other
                                            // value, negatives included, is kept as given.
                                            if (AD_4_VALUE == 0) {
                                                AD_4_VALUE = 60;
                                            }
                                        }

                                        AD_4_SWITCH = eventSwitch;

                                        break;
                                    case AD_5:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_5_VALUE));
                                            AD_5_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_5_VALUE = 0;
                                        }
                                        break;
                                    case AD_6:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_6_VALUE));
                                            AD_6_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_6_VALUE = 0;
                                        }
                                        break;
                                    case AD_7:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_7_VALUE));
                                            AD_7_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_7_VALUE = 0;
                                        }
                                        break;
                                    case AD_8:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_8_VALUE));
                                            AD_8_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_8_VALUE = 0;
                                        }
                                        break;
                                    case AD_9:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_9_VALUE));
                                            AD_9_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_9_VALUE = 0;
                                        }
                                        break;

                                    case AD_10:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_10_VALUE));
                                            AD_10_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_10_VALUE = 0;
                                        }
                                        break;
                                    case AD_11:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_11_VALUE));
                                            AD_11_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_11_VALUE = 0;
                                        }
                                        break;
                                    case AD_12:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_12_VALUE));
                                            AD_12_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_12_VALUE = 0;
                                        }
                                        break;
                                    case AD_13:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_13_VALUE));
                                            AD_13_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_13_VALUE = 0;
                                        }
                                        break;

                                    case AD_14:
                                        if (eventSwitch) {
                                            String eventValue = unitData.optString(EVENT_VALUE, String.valueOf(AD_14_VALUE));
                                            AD_14_VALUE = Integer.parseInt(eventValue);
                                        } else {
                                            AD_14_VALUE = 0;
                                        }
                                        break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String str) {
                Log.i(TAG, str);
            }
        });
        // initAd and login run straight after the custom data request and do not wait for its
        // result, so early screens may still use the default percentages.
        initAd();
        login();
    }

    /**
     * Succeeds when successRate is at least a draw from 1 to 100, so a rate of 10 wins on draws 1
     * to 10, a 10% chance, and 100 always wins. A rate of 0 or less, or above 100, returns false
     * without drawing. A switched-off AD_n, set to 0, therefore never shows its ad.
     */
    static boolean randomSuccessRate(int successRate) {
        boolean isSuccess = false;
        if (successRate <= 0 || successRate > 100) {
            return isSuccess;
        }
        // Math.random() lies in [0,1), so multiplying by 100 and adding 1 truncates to an int from
        // 1 to 100. For example, 0.4567 gives 46.67, which becomes 46.
        int value = (int) (Math.random() * 100 + 1);
        Ut.logD("传入的成功概率是：" + successRate + ", 算是的结果为：" + value);
        if (successRate >= value) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Pass-through to the SDK; the listener's onSuccess receives the raw string that onCreate
     * parses.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener iHNCustomListener) {
        HNCUnionSDK.requestCustomData(activity, iHNCustomListener);
    }

    /**
     * Each block creates its ad only while the field is still null, so a second call reuses the
     * existing objects and listeners. Interstitials, reward videos and the full video start
     * loading at once. The banner and feeds only start when their setXxxShow(true) finds them not
     * ready.
     */
    public void initAd() {
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                // Retry counter held by this one listener and never reset, so the banner stops
                // retrying by itself after its sixth failure.
                private int reload;

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "banner onAdFailed: " + errBean.toString());
                    // Each retry asks for the banner again 15 s later. That call also sets
                    // mBannerIsShow to true, even if a hide was requested in the meantime.
                    if (reload < 6) {
                        reload++;
                        // Posting to the main looper runs setBannerShow on the UI thread whichever
                        // thread the SDK uses for this callback.
                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setBannerShow(true);
                            }
                        }, 15 * 1000);
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the latest request rather than always showing, so a banner hidden
                    // while it was loading appears hidden once ready.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    // After a click, the banner is requested shown again 15 s later, with the same
                    // effect on mBannerIsShow as a retry.
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBannerShow(true);
                        }
                    }, 15 * 1000);

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Recorded as hidden first, so an onAdReady before the delayed call keeps it
                    // hidden. After 15 s it is requested shown again.
                    mBannerIsShow = false;
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBannerShow(true);
                        }
                    }, 15 * 1000);

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "interstitial onAdFailed: " + errBean.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isShowInter = false;
                    // Reloads the same slot after dismissal, so the next showInterstitialAd can
                    // show immediately instead of only starting a load.
                    if (interstitialAd != null) {
                        interstitialAd.loadAd("1000003574");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // First load of interstitial 1. Until it completes, showInterstitialAd only starts
            // another load and shows nothing.
            interstitialAd.loadAd("1000003574");
        }

        // Same pattern as interstitial 1 on its own slot. It is requested through
        // showInterstitialAd2 from the percentage-gated screens.
        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial2 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "interstitial2 onAdFailed: " + errBean.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial2 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd2 != null) {
                        interstitialAd2.loadAd("1000003576");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial2 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd("1000003576");
        }

        // Interstitial 3 is the one requested on the menu screens, on entering and leaving play,
        // and on each SHOW_INT3_TAG tick.
        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial3 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "interstitial3 onAdFailed: " + errBean.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial3 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial3 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial3 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd3 != null) {
                        interstitialAd3.loadAd("1000003575");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial3 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd3.loadAd("1000003575");
        }

        if (interstitialAd4 == null) {
            interstitialAd4 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial4 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "interstitial4 onAdFailed: " + errBean.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial4 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial4 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial4 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd4 != null) {
                        interstitialAd4.loadAd("");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial4 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd4.loadAd("");
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                // Set by onAdReward and read on dismissal, so a reward counts only if the SDK
                // reported it before the video closed. It is reset afterwards, so each new video
                // starts unrewarded.
                private boolean isReward;

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + errBean.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    if (rewardVideoAd != null) {
                        // The reload is issued before onRewarded, so the next video is already
                        // loading while the game handles this result.
                        rewardVideoAd.loadAd("1000003573");
                    }
                    onRewarded(isReward);
                    isReward = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    isReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            rewardVideoAd.loadAd("1000003573");
        }

        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "rewardVideo2 onAdFailed: " + errBean.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo2 onAdDismissed");
                    if (rewardVideoAd2 != null) {
                        rewardVideoAd2.loadAd("1000003579");
                    }
                    // Exit continues once the back-key video closes, whether or not it rewarded.
                    // exitGame may still roll for a full video first.
                    exitGame();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo2 onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            rewardVideoAd2.loadAd("1000003579");
        }

        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "fullVideo onAdFailed: " + errBean.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (fullVideoAd != null) {
                        // Reloaded after each dismissal. showFullVideoAd also reloads whenever it
                        // finds the ad not ready.
                        fullVideoAd.loadAd("1000003568");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("1000003568");
        }

        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "feed onAdFailed: " + errBean.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the latest request once the feed becomes ready, the same contract as
                    // the banner.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Marked hidden on dismissal, so a later onAdReady does not show it again
                    // until setFeedShow(true) is called.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "feed2 onAdFailed: " + errBean.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd3 == null) {
            feedAd3 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed3 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError errBean) {
                    Log.i(TAG, "feed3 onAdFailed: " + errBean.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed3 onAdReady");
                    setFeedShow3(mFeedIsShow3);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed3 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed3 onAdDismissed");
                    mFeedIsShow3 = false;
                    // After feed 3 is dismissed, it is requested shown again 45 s later through
                    // SHOW_ICON_TAG. No other code in this class sends that message.
                    mHandler.sendEmptyMessageDelayed(SHOW_ICON_TAG, 45 * 1000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed3 onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Message codes for mHandler; the values only need to differ from each other.
     */
    private static final int SHOW_INT3_TAG = 10003;
    private static final int SHOW_ICON_TAG = 10004;

    /**
     * Bound to the main looper, so both timed actions run on the UI thread. As an instance field,
     * its queued messages belong to this activity object.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_INT3_TAG:
                    if (mInGame && AD_4_SWITCH) {
                        showInterstitialAd3();
                        // Reschedules itself every AD_4_VALUE seconds, 60 → 60 000 ms, while
                        // mInGame stays true and AD_4 is on. The int product overflows for values
                        // above 2 147 483 s. A negative delay is treated as 0 by Handler.
                        mHandler.sendEmptyMessageDelayed(SHOW_INT3_TAG, AD_4_VALUE * 1000);
                    }
                    break;

                case SHOW_ICON_TAG:
                    // Brings feed 3 back 45 s after its dismissal, going through the same
                    // ready-or-load path as any other show request.
                    setFeedShow3(true);
                    break;
            }
        }
    };

    @Override
    public void onHandleInGame(String screen, boolean inGame) {
        super.onHandleInGame(screen, inGame);
        if ("游戏界面".equals(screen)) {
            if (inGame) {
                // Each entry replaces any pending SHOW_INT3_TAG message with one new timer, unless
                // AD_4 is switched off; a tick stops when mInGame is false.
                mInGame = true;
                // The entry roll comes before the timer is armed. With AD_3 at 10, the entry
                // interstitial appears about one time in ten, and the first tick still comes
                // AD_4_VALUE seconds later either way.
                if (randomSuccessRate(AD_3_VALUE)) {
                    showInterstitialAd3();
                }
                mHandler.removeMessages(SHOW_INT3_TAG);
                if (AD_4_SWITCH) {
                    mHandler.sendEmptyMessageDelayed(SHOW_INT3_TAG, AD_4_VALUE * 1000);
                }
                // The banner is hidden during play; 首页界面, 菜单选择界面, 模式选择界面 and the non-game 获得宝箱奖励界面
                // bring it back.
                setBannerShow(false);
            }
        } else if ("首页界面".equals(screen)) {
            if (inGame) {
                // Back home, play is over even without the end animation: the timer stops.
                mInGame = false;
                // The pending tick is dropped at once. If it were left queued, it would find
                // mInGame false and end the chain without showing anything.
                mHandler.removeMessages(SHOW_INT3_TAG);
                if (randomSuccessRate(AD_2_VALUE)) {
                    showInterstitialAd3();
                }
            }
            // Outside the inGame check, so any report of 首页界面 requests the banner.
            setBannerShow(true);
        } else if ("菜单选择界面".equals(screen)) {
            // Menu and mode screens request interstitial 3 on every report, with no percentage and
            // whatever the inGame value; isShowInter is their only guard.
            showInterstitialAd3();
            setBannerShow(true);
        } else if ("模式选择界面".equals(screen)) {
            showInterstitialAd3();
            setBannerShow(true);
        } else if ("退出界面".equals(screen)) {
            if (inGame) {
                // 退出界面, 复活界面 and 游戏死亡结束界面 follow one rule. True requests interstitial 1 and shows
                // feed 1; false hides feed 1.
                showInterstitialAd();
                setFeedShow(true);
            } else {
                setFeedShow(false);
            }
        } else if ("复活界面".equals(screen)) {
            if (inGame) {
                showInterstitialAd();
                setFeedShow(true);
            } else {
                setFeedShow(false);
            }
        } else if ("个人结束界面".equals(screen)) {
            if (inGame) {
                showInterstitialAd();
                // The interstitial and the full video can both be requested back to back.
                // isShowInter does not guard the full video, which has only its own 3 s throttle.
                if (AD_1_SWITCH && randomSuccessRate(AD_1_VALUE)) {
                    showFullVideoAd();
                }
            }
        } else if ("游戏死亡结束界面".equals(screen)) {
            if (inGame) {
                showInterstitialAd();
                setFeedShow(true);
            } else {
                setFeedShow(false);
            }
        } else if ("获得宝箱奖励界面".equals(screen) && !inGame) {
            if (!inGame) {
                showInterstitialAd();
                if (AD_1_SWITCH && randomSuccessRate(AD_1_VALUE)) {
                    showFullVideoAd();
                }
                setBannerShow(true);
            }
        } else if ("超凡开局界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_6_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("武器试用界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_6_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("结算宝箱界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_6_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("获得宝箱奖励界面".equals(screen)) {
            // Reached only with inGame true, since the earlier branch for this screen name takes
            // every false report.
            if (inGame) {
                if (randomSuccessRate(AD_7_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("离线奖励界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_8_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("获取金币界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_7_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("结算新枪支界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_7_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("获取钻石界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_7_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("增加金币界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_8_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("钻石补充界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_8_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("角色商店界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_10_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("装备库界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_10_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("商店界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_9_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("账号升级界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_9_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("超级奖励界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_7_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("空投神枪界面".equals(screen)) {
            if (inGame) {
                if (randomSuccessRate(AD_11_VALUE)) {
                    showInterstitialAd2();
                }
            }
        } else if ("结束交互动画界面".equals(screen)) {
            if (inGame) {
                mInGame = false;
                // Besides clearing the flag, the queued tick is removed so the repeat stops
                // immediately.
                mHandler.removeMessages(SHOW_INT3_TAG);
                // Feed 1 is shown for the end animation and hidden when that screen is reported
                // with false.
                setFeedShow(true);
            } else {
                setFeedShow(false);
            }
        } else if ("加载界面".equals(screen)) {
            if (inGame) {
                // Feed 2 appears on the loading screen with an AD_12 percent chance while the
                // banner is hidden. A false report hides feed 2 but does not bring the banner
                // back.
                if (randomSuccessRate(AD_12_VALUE)) {
                    setFeedShow2(true);
                }
                setBannerShow(false);
            } else {
                setFeedShow2(false);
            }
        }
    }

    /**
     * Asks the SDK to show feed 1's slot. Once the ad is ready, the listener's onAdReady calls
     * setFeedShow with whatever was last requested.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000003569");
        }
    }

    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告2---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000003578");
        }
    }

    public static void loadFeedAd3() {
        Log.i(TAG, "加载feed广告3---->");
        if (mGameMainActivity.feedAd3 != null) {
            mGameMainActivity.feedAd3.showAd("1000003577");
        }
    }

    /**
     * Records the request before touching the ad, so a later onAdReady applies the newest value.
     * Show displays a ready ad or starts it through loadFeedAd. Hide only changes visibility, and
     * a load still in progress is hidden by onAdReady. Nothing happens beyond the flag if initAd
     * has not created the ad.
     */
    public static void setFeedShow(boolean isShow) {
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Same contract as setFeedShow, for feed 2, its flag and loadFeedAd2.
     */
    public static void setFeedShow2(boolean isShow) {
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告2Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(true);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * Same contract as setFeedShow, for feed 3. It is also the target of the delayed SHOW_ICON_TAG
     * message.
     */
    public static void setFeedShow3(boolean isShow) {
        mGameMainActivity.mFeedIsShow3 = isShow;
        if (mGameMainActivity.feedAd3 != null) {
            Log.i(TAG, "设置feed广告3Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd3.isReady()) {
                    mGameMainActivity.feedAd3.setVisibility(true);
                } else {
                    loadFeedAd3();
                }
            } else {
                mGameMainActivity.feedAd3.setVisibility(false);
            }
        }
    }

    /**
     * Public entry to preload the full video on its slot; does nothing if initAd has not created
     * it.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000003568");
        }
    }

    /**
     * Accepts at most one call per 3 s window. The very first call passes, since mFullVideoTime
     * starts at 0. After a call accepted at t = 10 000 ms, a call at 12 500 is dropped (2 500 ≤ 3
     * 000), while one at 13 001 passes. The stamp is taken even when the ad is not ready, so a
     * reload-only attempt also blocks the next 3 s.
     */
    public static void showFullVideoAd() {
        long currentTime = System.currentTimeMillis();
        boolean ifVideoShow = !(0 != mFullVideoTime && currentTime - mFullVideoTime <= 3 * 1000);
        if (ifVideoShow) {
            mFullVideoTime = currentTime;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000003568");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    mGameMainActivity.fullVideoAd.loadAd("1000003568");
                }
            }
        }
    }

    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000003573");
        }
    }

    public static void loadRewardVideoAd2() {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频2广告---->");
            mGameMainActivity.rewardVideoAd2.loadAd("1000003579");
        }
    }

    /**
     * Returns true only when the video is shown; the reward then arrives through the listener's
     * onAdDismissed. A repeat within 3 s, or an ad that is not ready, calls onRewarded(false) at
     * once; the not-ready case also reloads and shows a toast. The one case with no callback at
     * all is a null rewardVideoAd.
     */
    public static boolean showRewardVideoAd() {
        long currentTime = System.currentTimeMillis();
        boolean ifVideoShow = !(0 != mRewardVideoTime && currentTime - mRewardVideoTime <= 3 * 1000);
        if (ifVideoShow) {
            mRewardVideoTime = currentTime;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000003573");
                    return true;
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd("1000003573");
                    mGameMainActivity.onRewarded(false);
                    // Posting to the main looper lets the toast appear even when this static
                    // method is called from another thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mGameMainActivity, "暂无广告，请稍等。", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } else {
            mGameMainActivity.onRewarded(false);
        }
        return false;
    }

    /**
     * Same 3 s throttle with its own stamp, but without onRewarded or a toast on failure. A false
     * return makes dispatchKeyEvent exit directly.
     */
    public static boolean showRewardVideoAd2() {
        long currentTime = System.currentTimeMillis();
        boolean ifVideoShow = !(0 != mRewardVideoTime2 && currentTime - mRewardVideoTime2 <= 3 * 1000);
        if (ifVideoShow) {
            mRewardVideoTime2 = currentTime;
            if (mGameMainActivity.rewardVideoAd2 != null) {
                if (mGameMainActivity.rewardVideoAd2.isReady()) {
                    Log.i(TAG, "展示激励视频2广告...");
                    mGameMainActivity.rewardVideoAd2.showAd("1000003579");
                    return true;
                } else {
                    Log.i(TAG, "reward video ad2 is not ready");
                    mGameMainActivity.rewardVideoAd2.loadAd("1000003579");
                }
            }
        }
        return false;
    }

    public static void showInterstitialAd() {
        // Returns at once while any interstitial is showing. Otherwise it shows a ready ad, or
        // starts a load and shows nothing this time.
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000003574");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000003574");
            }
        }
    }

    /**
     * Same guard and fallback as showInterstitialAd, for interstitial 2 on its own slot.
     */
    public static void showInterstitialAd2() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏2---->");
                mGameMainActivity.interstitialAd2.showAd("1000003576");
            } else {
                Log.i(TAG, "加载插屏2---->");
                mGameMainActivity.interstitialAd2.loadAd("1000003576");
            }
        }
    }

    /**
     * Same guard and fallback, for interstitial 3. This is the method the timer ticks and the menu
     * screens call.
     */
    public static void showInterstitialAd3() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏3---->");
                mGameMainActivity.interstitialAd3.showAd("1000003575");
            } else {
                Log.i(TAG, "加载插屏3---->");
                mGameMainActivity.interstitialAd3.loadAd("1000003575");
            }
        }
    }

    /**
     * Same guard and fallback, for interstitial 4.
     */
    public static void showInterstitialAd4() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏4---->");
                mGameMainActivity.interstitialAd4.showAd("");
            } else {
                Log.i(TAG, "加载插屏4---->");
                mGameMainActivity.interstitialAd4.loadAd("");
            }
        }
    }

    /**
     * Calls showAd on the banner slot. The listener's onAdReady then applies mBannerIsShow.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000003570");
        }
    }

    /**
     * Same contract as setFeedShow, for the banner. The request is recorded first; a ready banner
     * is shown, otherwise it is started through loadBanner. Hide only changes visibility.
     */
    public static void setBannerShow(boolean isShow) {
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * 调起支付界面
     */
    public static void pay() {
        // 构建支付参数
        PayInfo payInfo = new PayInfo();
        // Each call gets a fresh id from getOrderIdByTime, while the pay code is a fixed string.
        // The result callbacks only log.
        payInfo.setCpOrderId(getOrderIdByTime());

        payInfo.setPayCode("test1");

        // 调起支付接口
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(PaymentResultInfo result) {
                // 购买成功
                Log.i(TAG, "pay onSuccess " + result.toString());
            }

            @Override
            public void onFailure(String error) {
                // 购买失败
                Log.i(TAG, "pay onFailure errMsg=" + error);
            }
        });
    }

    /**
     * 生成订单号：时间戳加5位随机数
     */
    public static String getOrderIdByTime() {
        // The pattern yields 17 digits: four for the year and two each for month, day, hour,
        // minutes and seconds, then three for milliseconds.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        // nextInt() covers the whole int range, so the remainder lies between -99 999 and 99 999;
        // for example, -1 234 567 % 100 000 gives -34 567.
        int randomKey = new SecureRandom().nextInt() % 100000;
        // Dropping the sign gives 0 to 99 999. The remainder is already small, so negating it
        // cannot overflow.
        int suffix = randomKey < 0 ? -randomKey : randomKey;
        // %05d pads to five digits, so a suffix of 42 becomes 00042 and the id has 22 characters.
        return String.format("%s%05d", timeFormat.format(new Date()), suffix);
    }

    /**
     * 掉单恢复
     */
    public static void checkMissingOrders() {
        // Asks the SDK to recover unfinished orders. Both callbacks only log, and no reward is
        // granted here.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo result) {
                // 购买成功
                Log.i(TAG, "checkMissingOrders onSuccess " + result.toString());
            }

            @Override
            public void onFailure(String error) {
                // 购买失败
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + error);
            }
        });
    }

    /**
     * 登录获取userInfo
     */
    public static void login() {
        // Called from onCreate after initAd. The failure path only logs.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登录成功
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String userId = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }
                    String userName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // 登录失败
                Log.i(TAG, "login onFailure errMsg=" + error);
            }
        });
    }

    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报角色信息
     */
    public static void reportUserGameInfoData() {
        // Sends the same eight keys on every call, each paired with the local assigned just above
        // its put.
        Map<String, String> map = new HashMap<>();
        //id
        String roleId = "";
        map.put("roleId", roleId);
        //名称
        String roleName = "";
        map.put("roleName", roleName);
        //等级
        String roleLevel = "";
        map.put("roleLevel", roleLevel);
        //服务器ID
        String areaId = "";
        map.put("areaId", areaId);
        //服务器名称
        String areaName = "";
        map.put("areaName", areaName);
        String chapter = "";
        map.put("chapter", chapter);
        //角色战斗力
        String combatValue = "";
        map.put("combatValue", combatValue);
        String pointValue = "";
        map.put("pointValue", pointValue);
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }

    /**
     * 上报统计事件
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId) {
        // Pass-through to the SDK's event report, using the current activity instance.
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /*
     * 上报带参数的统计事件
     *
     * @param eventId 事件ID
     */
    public static void onEventObject(String eventId) {
        // Every call attaches the single pair ss=1 to the event.
        HashMap<String, String> data = new HashMap<>();
        data.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, data);
    }

    /*
     * 上报带数值的统计事件，参数为空
     *
     * @param eventId 事件ID
     * @param value   事件值
     */
    public static void onEventValue(String eventId, int value) {
        // An empty map is sent along with the numeric value.
        HashMap<String, String> data = new HashMap<>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, data, value);
    }

    /*
     * 查询订阅状态
     */
    public static void querySubscriptionStatus() {
        // A null list is skipped, and failures are only logged.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfoList) {
                if (epSubscriptionInfoList != null) {
                    for (int i = 0; i < epSubscriptionInfoList.size(); i++) {
                        EPSubscriptionInfo info = epSubscriptionInfoList.get(i);
                        String paycode = info.getPayCode();
                        boolean isSubsValid = info.isSubsValid();
                        long startTime = info.getPurchaseTime();
                        long endTime = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, error);
            }
        });
    }

    /*
     * 查询订阅历史记录
     */
    public static void querySubscriptionRecords() {
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfoList) {
                if (epSubscriptionInfoList != null) {
                    for (int i = 0; i < epSubscriptionInfoList.size(); i++) {
                        EPSubscriptionInfo info = epSubscriptionInfoList.get(i);
                        String payCode = info.getPayCode();
                        long startTime = info.getPurchaseTime();
                        long endTime = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, error);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of Back is handled here; its release and all other keys go to super.
        // Returning true consumes the press, so the default back behaviour never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isShow = false;
            if (randomSuccessRate(AD_13_VALUE)) {
                // With AD_13 at 5, about one press in twenty offers rewardVideoAd2. The exit then
                // waits for that video's onAdDismissed.
                isShow = showRewardVideoAd2();
            }
            // When no video is shown, because the roll failed, the ad was not ready or the 3 s
            // throttle blocked it, the exit flow starts at once.
            if (!isShow) {
                exitGame();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reached from a Back press or after rewardVideoAd2 closes. It may request a full video and
     * then asks the SDK to quit right away without waiting for that video. onQuit ends the
     * activity and the process, while onCancel leaves everything running.
     */
    private void exitGame() {
        if (randomSuccessRate(AD_14_VALUE)) {
            showFullVideoAd();
        }
        Log.i(TAG, "调用退出接口---->");
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onQuit() {
                // finish runs first, then killProcess. System.exit is only reached if the process
                // is still alive after the kill call.
                GameMainActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStart();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onStart();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (feedAd2 != null) {
            feedAd2.onStart();
        }
        if (feedAd3 != null) {
            feedAd3.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onRestart();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onRestart();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (feedAd2 != null) {
            feedAd2.onRestart();
        }
        if (feedAd3 != null) {
            feedAd3.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onResume();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onResume();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (feedAd2 != null) {
            feedAd2.onResume();
        }
        if (feedAd3 != null) {
            feedAd3.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onPause();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onPause();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (feedAd2 != null) {
            feedAd2.onPause();
        }
        if (feedAd3 != null) {
            feedAd3.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStop();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onStop();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (feedAd2 != null) {
            feedAd2.onStop();
        }
        if (feedAd3 != null) {
            feedAd3.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Here the SDK and the ads are told before super.onDestroy, the reverse of the other
        // callbacks, which call super first.
        HNCUnionSDK.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onDestroy();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onDestroy();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        if (feedAd3 != null) {
            feedAd3.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onNewIntent(intent);
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onNewIntent(intent);
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (feedAd2 != null) {
            feedAd2.onNewIntent(intent);
        }
        if (feedAd3 != null) {
            feedAd3.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Unlike the other callbacks, this one goes to the ad objects only, not to HNCUnionSDK.
        super.onSaveInstanceState(outState);
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onSaveInstanceState(outState);
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onSaveInstanceState(outState);
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (feedAd2 != null) {
            feedAd2.onSaveInstanceState(outState);
        }
        if (feedAd3 != null) {
            feedAd3.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onConfigurationChanged(newConfig);
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onConfigurationChanged(newConfig);
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (feedAd2 != null) {
            feedAd2.onConfigurationChanged(newConfig);
        }
        if (feedAd3 != null) {
            feedAd3.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results go to the SDK only, not to the ad objects.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Reads one meta-data value from the application's manifest entry. It returns "" for a null
     * context or empty key, and defaultVal when the key is missing or holds an empty string. Any
     * other value goes through String.valueOf, so an integer 5 gives "5".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultVal) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        String result = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                // metaData is null when the application declares none. The resulting
                // NullPointerException, like NameNotFoundException, lands in the catch, and the
                // method then returns "" rather than defaultVal.
                Object temp = info.metaData.get(key);
                if (temp == null || (temp instanceof String && ((String) temp).isEmpty())) {
                    result = defaultVal;
                } else {
                    result = String.valueOf(temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
