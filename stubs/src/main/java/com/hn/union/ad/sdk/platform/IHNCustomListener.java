/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String str);

    void onFail(String str);
}
