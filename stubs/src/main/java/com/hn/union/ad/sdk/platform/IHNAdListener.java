/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError errBean);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
