/*
 * Tests GameMainActivity end to end. start() clears its static state, sets the custom data that
 * HNCUnionSDK will answer, launches through GameLauncher and drains the looper. Each test then
 * drives the activity through screen reports on the JavaScript bridge, static calls or key events,
 * and moves the simulated clock with idle. Results are checked mostly by counting log lines under
 * the tags of the activity, the SDK and HNAd. Log lines pile up across several start() calls in
 * one test, so tests that start more than once call ShadowLog.clear() between starts.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Each job of the app, started from the launcher through GameMainActivity and the SDK stand-in,
 * then the rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    /**
     * These must match the tags the classes log under, or count() finds nothing.
     */
    private static final String MAIN = "GameMainActivity";
    private static final String SDK = "HNCUnionSDK";

    private ActivityController<Activity> controller;
    /**
     * start() sets this field and controller; each start launches a fresh activity and replaces
     * both.
     */
    private GameMainActivity activity;

    /**
     * The field names must match GameMainActivity's private fields exactly. After a rename,
     * getDeclaredField throws NoSuchFieldException and every test fails at start.
     */
    private static void resetStatics() throws Exception {
        // Robolectric keeps the app's static fields from one test to the next.
        setStatic("mInGame", false);
        // Each value is passed as a Long, so these fields must stay long; for an int field,
        // Field.set would throw IllegalArgumentException.
        for (String name : new String[]{"mRewardVideoTime", "mRewardVideoTime2", "mFullVideoTime"}) {
            setStatic(name, 0L);
        }
    }

    /**
     * Runs after every test so that neither static switch carries over to the next test. Load
     * failure in particular is cleared only here, while start() sets the custom data anew each
     * time.
     */
    @After
    public void resetStandIn() {
        HNCUnionSDK.setTestCustomData(null);
        HNAd.setTestLoadFailure(false);
    }

    /**
     * setAccessible allows writing the private fields, and the null target works because the
     * fields are static.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = GameMainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the app from the launcher with this custom data (null: the SDK has none). */
    private void start(String customData) throws Exception {
        // Runs before the launch so the new activity never starts with values left by an earlier
        // start in the same test.
        resetStatics();
        // This must be set before the launch, because HNCUnionSDK.requestCustomData reads the
        // value when called, and the start test shows that call happens during launch.
        HNCUnionSDK.setTestCustomData(customData);
        controller = GameLauncher.launch();
        activity = (GameMainActivity) controller.get();
        // idle(0) runs everything already posted, such as SDK answers and ad loads, without moving
        // the clock, so delayed work stays pending.
        idle(0);
    }

    /** Custom data of entries "AD_n:value", or "AD_n:off" to switch one off. */
    private static String ads(String... entries) throws Exception {
        // For example, ads("AD_2:100", "AD_3:off") builds customEvents [{eventId AD_2, eventSwitch
        // true, eventValue "100"}, {eventId AD_3, eventSwitch false}]. The value stays a string,
        // and a switched-off entry has no eventValue. Every entry needs a colon, or parts[1]
        // throws ArrayIndexOutOfBoundsException.
        JSONArray array = new JSONArray();
        for (String entry : entries) {
            String[] parts = entry.split(":");
            JSONObject unit = new JSONObject().put("eventId", parts[0]).put("eventSwitch", !"off".equals(parts[1]));
            array.put("off".equals(parts[1]) ? unit : unit.put("eventValue", parts[1]));
        }
        return new JSONObject().put("customEvents", array).toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Matches by substring, so a short text also counts longer messages that contain it: "插屏3"
     * matches "展示插屏3", and "onAdShow" matches the show of every ad.
     */
    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    /** A screen report as the page makes it, through the WebView's JavaScript interface. */
    private void report(String screen, boolean inGame) throws Exception {
        // The registered object is an anonymous class, so the method is reached by reflection.
        // Called on the main thread, runOnUiThread runs the report at once, so it needs no idle.
        Object bridge = shadowOf(activity.mWebView).getJavascriptInterface(GameWebActivity.JS_BRIDGE);
        bridge.getClass().getMethod("onHandleInGame", String.class, boolean.class).invoke(bridge, screen, inGame);
    }

    private String evaluated() {
        // Only the last script is kept, so a check sees just the latest onRewarded call.
        return shadowOf(activity.mWebView).getLastEvaluatedJavascript();
    }

    /** The stand-in's placeholder bars of this ad type, in the order they were first shown. */
    private ArrayList<View> bars(String type) {
        // HNAd adds each bar with addContentView and gives it its type name as content
        // description. The WebView has no description, so it is skipped.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ArrayList<View> bars = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.equals(content.getChildAt(i).getContentDescription())) {
                bars.add(content.getChildAt(i));
            }
        }
        return bars;
    }

    // Start
    @Test
    public void startShowsTheGameCreatesTheAdsAndLogsIn() throws Exception {
        // The HNAd counts add up to 11 ads: 1 banner, 4 interstitials, 2 reward videos, 1 full
        // video and 3 feeds. With load failure off, HNAd.loadAd fails only on an empty ad id, so
        // interstitial4's onAdFailed comes from an empty id.
        start(null);
        assertEquals("file:///android_asset/index.html", shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals(1, count(SDK, "onMainActivityCreate com.hn.un.game.GameMainActivity"));
        assertEquals(1, count(MAIN, "no custom data server"));
        assertEquals(1, count("HNAd", "BANNER onStart"));
        assertEquals(4, count("HNAd", "INTERSTITIAL onStart"));
        assertEquals(2, count("HNAd", "REWARDVIDEO onStart"));
        assertEquals(1, count("HNAd", "FULLVIDEO onStart"));
        assertEquals(3, count("HNAd", "FEED onStart"));
        assertEquals(6, count(MAIN, "onAdReady"));
        assertEquals(1, count(MAIN, "interstitial4 onAdFailed"));
        assertEquals(1, count(MAIN, "login onSuccess"));
    }

    // Remote ad settings
    @Test
    public void customDataSetsThePercentages() throws Exception {
        // At 100 the outcome no longer depends on chance, so exactly one report gives exactly one
        // show.
        start(ads("AD_2:100"));
        report("首页界面", true);
        assertEquals(1, count(MAIN, "展示插屏3"));
    }

    @Test
    public void customDataRules() throws Exception {
        // Switched off means 0, and the last entry of an id wins.
        start(ads("AD_2:100", "AD_2:off"));
        report("首页界面", true);
        // Counting "插屏3" instead of "展示插屏3" also catches any other message that names interstitial
        // 3.
        assertEquals(0, count(MAIN, "插屏3"));

        // AD_4 of 0 becomes 60 s.
        start(ads("AD_3:0", "AD_4:0"));
        report("游戏界面", true);
        // Checking at 59 s and then 61 s puts the show between the two, which pins the delay to 60
        // s without relying on exact tick order.
        idle(59);
        assertEquals(0, count(MAIN, "展示插屏3"));
        idle(2);
        assertEquals(1, count(MAIN, "展示插屏3"));

        // A non-numeric value stops the rest: AD_3 is taken, AD_4 keeps 60 s.
        ShadowLog.clear();
        // With AD_4 at 1 s, 30 s would give many shows. Exactly one show proves that AD_3 at 100
        // took effect and that AD_4 stayed at 60 s.
        start(ads("AD_3:100", "AD_2:x", "AD_4:1"));
        report("游戏界面", true);
        idle(30);
        assertEquals(1, count(MAIN, "展示插屏3"));
    }

    @Test
    public void noUsableCustomDataKeepsTheDefaults() throws Exception {
        // No answer, an empty one and one that is not JSON all keep AD_4 at 60 s.
        for (String data : new String[]{null, "", "not json"}) {
            ShadowLog.clear();
            start(data);
            report("游戏界面", true);
            // The show count straight after the report absorbs whatever the default AD_3 does, so
            // only the 60 s repeat is measured.
            int shownAtOnce = count(MAIN, "展示插屏3");
            idle(59);
            assertEquals(shownAtOnce, count(MAIN, "展示插屏3"));
            idle(2);
            assertEquals(shownAtOnce + 1, count(MAIN, "展示插屏3"));
            // Stops the repeat, so it cannot add shows after the next start in the loop.
            report("结束交互动画界面", true);
        }
    }

    // Screen reports
    @Test
    public void screenReportShowsItsAds() throws Exception {
        start(null);
        report("菜单选择界面", true);
        // A report only starts shows, and HNAd posts onAdShow, so the looper must run before
        // counting.
        idle(0);
        assertEquals(1, count(MAIN, "interstitial3 onAdShow"));
        assertEquals(1, count(MAIN, "banner onAdShow"));
    }

    @Test
    public void chestRewardScreenHasOneBranchInGameAndOneOutside() throws Exception {
        // Fixed percentages of 0 and 100 make both branches deterministic.
        start(ads("AD_1:0", "AD_7:100"));
        report("获得宝箱奖励界面", false);
        // The 6 s pass HNAd's 5 s play time, so the first interstitial is dismissed before the
        // in-game report asks for another.
        idle(6);
        assertEquals(1, count(MAIN, "interstitial onAdShow"));
        assertEquals(1, count(MAIN, "banner onAdShow"));
        report("获得宝箱奖励界面", true);
        idle(0);
        assertEquals(1, count(MAIN, "interstitial2 onAdShow"));
        assertEquals(0, count(MAIN, "fullVideo onAdShow"));
    }

    // In-game repeating interstitial
    @Test
    public void inGameInterstitialRepeatsUntilTheEndAnimation() throws Exception {
        start(ads("AD_3:0", "AD_4:10"));
        report("游戏界面", true);
        // With AD_4 at 10 the repeat fires at 10 s and again at 20 s. Each show lasts HNAd's 5 s,
        // so each one ends before the next begins.
        idle(10);
        assertEquals(1, count(MAIN, "interstitial3 onAdShow"));
        idle(10);
        assertEquals(2, count(MAIN, "interstitial3 onAdShow"));
        report("结束交互动画界面", true);
        // A full minute after the end-animation report brings no third show, and that report shows
        // the feed once.
        idle(60);
        assertEquals(2, count(MAIN, "interstitial3 onAdShow"));
        assertEquals(1, count(MAIN, "feed onAdShow"));

        // Switched off, AD_4 starts no repeating interstitial.
        ShadowLog.clear();
        start(ads("AD_3:0", "AD_4:off"));
        report("游戏界面", true);
        // At the default 60 s, 120 s would give two shows, so zero proves the switch stops the
        // repeat.
        idle(120);
        assertEquals(0, count(MAIN, "插屏3"));
    }

    // Reward video
    @Test
    public void rewardVideoRewardsThePage() throws Exception {
        start(null);
        // The reward comes from HNAd's callback after the 5 s play, so idle(6) is needed before it
        // is counted and the page gets onRewarded(true).
        assertTrue(GameMainActivity.showRewardVideoAd());
        idle(6);
        assertEquals(1, count(MAIN, "rewardVideo onAdReward"));
        assertEquals("onRewarded(true)", evaluated());
    }

    @Test
    public void rewardVideoRefusesWithinThreeSecondsAndWhenNotReady() throws Exception {
        start(null);
        assertTrue(GameMainActivity.showRewardVideoAd());
        // A second call straight away is refused and answers the page with onRewarded(false) at
        // once, since runOnUiThread on the main thread does not post. The first show still rewards
        // after it has played.
        assertFalse(GameMainActivity.showRewardVideoAd());
        assertEquals("onRewarded(false)", evaluated());
        idle(6);
        assertEquals("onRewarded(true)", evaluated());

        // Start loads all fail, so no reward video is ready and the first call is already refused.
        HNAd.setTestLoadFailure(true);
        start(null);
        assertFalse(GameMainActivity.showRewardVideoAd());
        assertEquals("onRewarded(false)", evaluated());
        idle(0);
        // The toast is checked only after idle(0), because it comes from posted work.
        assertEquals("暂无广告，请稍等。", ShadowToast.getTextOfLatestToast());
    }

    // Back key and quit
    @Test
    public void backKeyAsksToQuitAndCancelKeepsTheGame() throws Exception {
        // With AD_13 and AD_14 at 0, the back key shows no ad and goes straight to the quit dialog
        // of HNCUnionSDK.quit.
        start(ads("AD_13:0", "AD_14:0"));
        // True means the activity consumed the key instead of letting the back key finish it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, count(MAIN, "onAdShow"));
        // The negative button reaches IHNQuitResultListener.onCancel, after which the activity
        // must still be open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyRewardVideoLeadsToTheQuitFlow() throws Exception {
        // At 100 the back key first plays reward video 2 and shows no dialog yet. After the 5 s
        // play, a full video follows and then the quit dialog.
        start(ads("AD_13:100", "AD_14:100"));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        idle(6);
        assertEquals(1, count(MAIN, "rewardVideo2 onAdDismissed"));
        assertEquals(1, count(MAIN, "展示全屏视频广告"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // Banner
    @Test
    public void bannerShowsAndComesBackAfterCloseAndClick() throws Exception {
        start(null);
        GameMainActivity.setBannerShow(true);
        idle(0);
        assertEquals(1, count(MAIN, "banner onAdShow"));
        // Child 1 of the bar is HNAd's close control, which hides the bar and dismisses the ad.
        // The banner must be visible again within 15 s, and a click on the bar itself must also be
        // followed by a show, three shows in all.
        View banner = bars("BANNER").get(0);
        ((ViewGroup) banner).getChildAt(1).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        idle(15);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        idle(15);
        assertEquals(3, count(MAIN, "banner onAdShow"));
    }

    @Test
    public void bannerHiddenWhileLoadingStaysHidden() throws Exception {
        start(null);
        GameMainActivity.setBannerShow(true);
        // The hide comes before the posted onAdReady runs, so the ready callback must not show the
        // bar.
        GameMainActivity.setBannerShow(false);
        idle(0);
        assertEquals(1, count(MAIN, "banner onAdReady"));
        assertEquals(0, count(MAIN, "banner onAdShow"));
    }

    @Test
    public void bannerRetriesSixTimesAfterFailures() throws Exception {
        HNAd.setTestLoadFailure(true);
        start(null);
        GameMainActivity.setBannerShow(true);
        // Ten minutes give the banner its first load plus six retries, seven failures in all, and
        // no eighth.
        idle(600);
        assertEquals(7, count(MAIN, "banner onAdFailed"));
    }

    // Feeds 1, 2, 3
    @Test
    public void feedsShowAndFeedThreeComesBackAfterClose() throws Exception {
        start(null);
        GameMainActivity.setFeedShow(true);
        GameMainActivity.setFeedShow3(true);
        idle(0);
        assertEquals(1, count(MAIN, "feed onAdShow"));
        assertEquals(1, count(MAIN, "feed3 onAdShow"));
        GameMainActivity.setFeedShow(false);
        // Feeds 1 and 3 share the FEED type, so their bars are told apart by order: index 0 is
        // feed 1 and index 1 is feed 3.
        assertEquals(View.GONE, bars("FEED").get(0).getVisibility());
        View feed3 = bars("FEED").get(1);
        ((ViewGroup) feed3).getChildAt(1).performClick();
        // Feed 3 is still hidden at 44 s and back at 46 s, so it returns about 45 s after its
        // close.
        idle(44);
        assertEquals(View.GONE, feed3.getVisibility());
        idle(2);
        assertEquals(View.VISIBLE, feed3.getVisibility());
        assertEquals(2, count(MAIN, "feed3 onAdShow"));
    }

    // Interstitials 1-4
    @Test
    public void oneInterstitialAtATimeReloadedAfterClose() throws Exception {
        start(null);
        GameMainActivity.showInterstitialAd();
        idle(0);
        // Asked for while interstitial 1 plays, interstitial 2 does nothing at all, not even a log
        // line naming it.
        GameMainActivity.showInterstitialAd2();
        assertEquals(0, count(MAIN, "插屏2"));
        // After the 5 s play, interstitial 1 is dismissed and loaded again, which gives its second
        // onAdReady.
        idle(5);
        assertEquals(1, count(MAIN, "interstitial onAdDismissed"));
        assertEquals(2, count(MAIN, "interstitial onAdReady"));
        // Asked for together, only interstitial 2 shows, and interstitial 4 waits for it.
        GameMainActivity.showInterstitialAd2();
        GameMainActivity.showInterstitialAd4();
        idle(0);
        assertEquals(1, count(MAIN, "interstitial2 onAdShow"));
    }

    // Full video and loads
    @Test
    public void fullVideoIgnoresCallsWithinThreeSeconds() throws Exception {
        start(null);
        // The second call within three seconds is ignored, so only one full video shows. Each
        // explicit load adds an onAdReady to those from the start.
        GameMainActivity.showFullVideoAd();
        GameMainActivity.showFullVideoAd();
        GameMainActivity.loadFullVideoAd();
        GameMainActivity.loadRewardVideoAd();
        GameMainActivity.loadRewardVideoAd2();
        idle(6);
        assertEquals(1, count(MAIN, "fullVideo onAdShow"));
        assertEquals(3, count(MAIN, "fullVideo onAdReady"));
        assertEquals(2, count(MAIN, "rewardVideo onAdReady"));
        assertEquals(2, count(MAIN, "rewardVideo2 onAdReady"));
    }

    // Pay
    @Test
    public void payHandsTheOrderToBillingWhichAnswersUnpaid() throws Exception {
        start(null);
        GameMainActivity.pay();
        idle(0);
        // The order id must be exactly 22 digits and the pay code test1. HNCUnionSDK.pay always
        // answers onFailure, so the flow ends in failure.
        assertTrue(ShadowLog.getLogsForTag(SDK).stream()
                .anyMatch(item -> item.msg.matches("pay PayInfo\\{cpOrderId=\\d{22}, payCode=test1}")));
        assertEquals(1, count(MAIN, "pay onFailure errMsg=not paid: test1"));
    }

    // Missing-order recovery
    @Test
    public void missingOrdersAnswerIsLogged() throws Exception {
        start(null);
        GameMainActivity.checkMissingOrders();
        idle(0);
        assertEquals(1, count(MAIN, "checkMissingOrders onFailure errMsg=no missing order"));
    }

    // Login
    @Test
    public void loginAnswersAGuest() throws Exception {
        start(null);
        GameMainActivity.login();
        idle(0);
        // Two successes: one from the login during start and one from this call, both as the
        // guest.
        assertEquals(2, count(MAIN, "login onSuccess"));
        assertEquals(2, count(MAIN, "userName=游客"));
    }

    // Special area, role report, statistics, subscriptions
    @Test
    public void specialAreaRoleReportStatisticsAndSubscriptionsReachTheSdk() throws Exception {
        start(null);
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("e1");
        GameMainActivity.onEventObject("e2");
        GameMainActivity.onEventValue("e3", 7);
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        idle(0);
        assertEquals(1, count(SDK, "jumpSpecialArea"));
        // Each of the eight keys must appear once in the map that HNCUnionSDK logs.
        for (String key : new String[]{"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue"}) {
            assertEquals(1, count(SDK, key + "="));
        }
        assertEquals(1, count(SDK, "onEvent e1"));
        // onEventObject is expected to send the map {ss=1}, and onEventValue an empty map plus the
        // value.
        assertEquals(1, count(SDK, "onEventObject e2 {ss=1}"));
        assertEquals(1, count(SDK, "onEventValue e3 {} 7"));
        assertEquals(1, count(SDK, "querySubscriptionStatus"));
        assertEquals(1, count(SDK, "querySubscriptionRecords"));
    }

    // Lifecycle
    @Test
    public void lifecycleReachesTheSdkAndEveryAd() throws Exception {
        start(null);
        // Drives a full pause, stop, restart and resume cycle, so each event the SDK logs can be
        // counted below.
        controller.pause().stop().restart().start().resume();
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        controller.saveInstanceState(new Bundle());
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // Flipping the orientation guarantees a real change, so onConfigurationChanged is
        // delivered.
        config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // The logged result code -1 is RESULT_OK.
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(4, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        for (String event : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged"}) {
            assertTrue(event, count(SDK, event) > 0);
            // HNAd logs every event once for each of the 11 ads, so its count must be 11 times the
            // SDK's. onSaveInstanceState is checked on the ads only, because HNCUnionSDK has no
            // such method.
            assertEquals(event, count(SDK, event) * 11, count("HNAd", event));
        }
        assertEquals(11, count("HNAd", "onSaveInstanceState"));
        assertEquals(1, count(SDK, "onActivityResult 3 -1"));
        assertEquals(1, count(SDK, "onRequestPermissionsResult 4 [p] [0]"));
    }

    // Manifest settings
    @Test
    public void metaDataFromTheManifestOrTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no metadata at all the answer is "", not the default. The default is used only when
        // metadata exists but the key is absent or holds an empty string.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "CHANNEL", "d"));
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store");
        metaData.putString("EMPTY", "");
        metaData.putInt("LEVEL", 5);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(app, "CHANNEL", "d"));
        // An int in the metadata comes back as its text, "5".
        assertEquals("5", GameMainActivity.getMetaDataFromApplication(app, "LEVEL", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(app, "ABSENT", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(app, "EMPTY", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "CHANNEL", "d"));
    }

    @Test
    public void randomSuccessRateEdges() {
        // The result is random, so each edge is tried 200 times: 0 must never succeed, 100 must
        // always succeed, and 101, above the range, must never succeed.
        for (int i = 0; i < 200; i++) {
            assertFalse(GameMainActivity.randomSuccessRate(0));
            assertTrue(GameMainActivity.randomSuccessRate(100));
            assertFalse(GameMainActivity.randomSuccessRate(101));
        }
    }
}
