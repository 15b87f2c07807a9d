/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo result);

    void onFailure(String error);
}
