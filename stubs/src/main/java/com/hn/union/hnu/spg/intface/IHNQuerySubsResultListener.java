/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> epSubscriptionInfoList);

    void onFailure(String error);
}
