/*
 * Hosts the game page in a WebView and links the two sides both ways. The page calls
 * onHandleInGame on the bridge object, which moves the call to the UI thread and then calls this
 * activity's method of the same name. onRewarded sends a result back into the page as a script
 * call. onCreate must run first, because mWebView is only set there.
 */
package com.hn.un.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 网页游戏宿主：WebView 加载游戏页面，页面通过 JavaScript 接口报告界面切换。
 */
public class GameWebActivity extends Activity {
    private static final String TAG = "GameWebActivity";
    /**
     * Name of the JavaScript interface through which the page reports its screens.
     */
    static final String JS_BRIDGE = "GameBridge";

    /**
     * Assigned only in onCreate, so onRewarded relies on onCreate having run before its posted
     * task reads this field.
     */
    protected WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        // Without script enabled the page never runs and so can never reach the bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Object() {
            // JavaScript calls arrive on a WebView thread, so the report is handed to the UI thread.
            @JavascriptInterface
            public void onHandleInGame(final String screen, final boolean inGame) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The call is qualified because the anonymous object has its own
                        // onHandleInGame, and a bare call would call that method again.
                        GameWebActivity.this.onHandleInGame(screen, inGame);
                    }
                });
            }
        }, JS_BRIDGE);
        // The interface is added before the load, so GameBridge already exists when the page's
        // first script runs.
        mWebView.loadUrl("file:///android_asset/index.html");
        setContentView(mWebView);
    }

    /**
     * 页面报告的界面切换
     */
    public void onHandleInGame(String screen, boolean inGame) {
        Log.i(TAG, "onHandleInGame: " + screen + ", inGame=" + inGame);
    }

    /**
     * 把激励视频的结果交给页面
     */
    public void onRewarded(final boolean rewarded) {
        Log.i(TAG, "onRewarded: " + rewarded);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The boolean is concatenated into the script, for example onRewarded(true), so
                // the page must define a global onRewarded. The null callback discards the
                // script's result.
                mWebView.evaluateJavascript("onRewarded(" + rewarded + ")", null);
            }
        });
    }
}
