/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
