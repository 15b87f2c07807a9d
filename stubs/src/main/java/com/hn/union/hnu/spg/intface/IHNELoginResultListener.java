/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String error);
}
