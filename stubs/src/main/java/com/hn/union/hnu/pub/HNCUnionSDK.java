/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's services with no server behind them: custom data only when a test hands it in, a
 * guest sign-in, a billing service that never pays, and the quit confirmation. Everything else is
 * logged with what it was given. Answers are posted to the main looper, as the SDK calls back.
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static String sCustomData;

    /**
     * Test switch: the custom-data JSON that requestCustomData answers; null answers onFail.
     */
    public static void setTestCustomData(String json) {
        sCustomData = json;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getName());
    }

    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        Log.i(TAG, "requestCustomData");
        final String data = sCustomData;
        post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    listener.onFail("requestCustomData: no custom data server");
                } else {
                    listener.onSuccess(data);
                }
            }
        });
    }

    /**
     * Signs in as a guest whose id is made once on this device and kept.
     */
    public static void login(Activity activity, final IHNELoginResultListener listener) {
        Log.i(TAG, "login");
        SharedPreferences preferences = activity.getSharedPreferences("hn_union_guest", Context.MODE_PRIVATE);
        String userId = preferences.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("userId", userId).apply();
        }
        final UserInfo userInfo = new UserInfo(userId, "游客");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(userInfo);
            }
        });
    }

    public static void pay(Activity activity, final PayInfo payInfo, final IHNEPayResultListener listener) {
        Log.i(TAG, "pay " + payInfo);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("not paid: " + payInfo.getPayCode());
            }
        });
    }

    public static void checkMissingOrders(Activity activity, final IMissingRewardResultListener listener) {
        Log.i(TAG, "checkMissingOrders");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("no missing order");
            }
        });
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionStatus");
        answerSubscriptions(listener);
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionRecords");
        answerSubscriptions(listener);
    }

    private static void answerSubscriptions(final IHNQuerySubsResultListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<EPSubscriptionInfo>());
            }
        });
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        Log.i(TAG, "quit");
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, HashMap<String, String> data) {
        Log.i(TAG, "onEventObject " + eventId + " " + data);
    }

    public static void onEventValue(Activity activity, String eventId, HashMap<String, String> data, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + data + " " + value);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
