/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * An ad with no network behind it: a load with an ad id becomes ready, a full-screen ad plays out
 * by itself for PLAY_MILLIS and closes, a banner or feed is a plain bar on the activity that the
 * player can click or close. Callbacks are posted to the main looper, as the SDK calls back.
 */
public class HNAd {
    private static final String TAG = "HNAd";
    private static final long PLAY_MILLIS = 5000;
    private static boolean sFailLoads;

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private View bar;

    /**
     * Test switch: while set, every load fails.
     */
    public static void setTestLoadFailure(boolean fail) {
        sFailLoads = fail;
    }

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String adId) {
        Log.i(TAG, type + " loadAd " + adId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed(new HNAdError(1, "empty ad id"));
                } else if (sFailLoads) {
                    listener.onAdFailed(new HNAdError(2, "no ad to fill " + adId));
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd(String adId) {
        Log.i(TAG, type + " showAd " + adId);
        if (!ready) {
            loadAd(adId);
        } else if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            setVisibility(true);
        } else {
            ready = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow();
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == HNAdType.REWARDVIDEO) {
                        listener.onAdReward();
                    }
                    listener.onAdDismissed();
                }
            }, PLAY_MILLIS);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows or hides the banner's or feed's bar: a click on it is an ad click, its close control
     * hides it and dismisses the ad.
     */
    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " setVisibility " + visible);
        if (!visible) {
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
            return;
        }
        if (bar == null) {
            bar = makeBar();
        }
        bar.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    private View makeBar() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setContentDescription(type.name());
        layout.setBackgroundColor(type == HNAdType.BANNER ? Color.rgb(21, 101, 192) : Color.rgb(230, 81, 0));
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView word = new TextView(activity);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setPadding(24, 16, 24, 16);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(66, 66, 66));
        close.setPadding(24, 16, 24, 16);
        layout.addView(word);
        layout.addView(close);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar.setVisibility(View.GONE);
                listener.onAdDismissed();
            }
        });
        activity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, type == HNAdType.BANNER ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER));
        return layout;
    }

    private void lifecycle(String event) {
        Log.i(TAG, type + " " + event);
    }

    public void onStart() {
        lifecycle("onStart");
    }

    public void onRestart() {
        lifecycle("onRestart");
    }

    public void onResume() {
        lifecycle("onResume");
    }

    public void onPause() {
        lifecycle("onPause");
    }

    public void onStop() {
        lifecycle("onStop");
    }

    public void onDestroy() {
        lifecycle("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        lifecycle("onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        lifecycle("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        lifecycle("onConfigurationChanged " + newConfig.orientation);
    }
}
