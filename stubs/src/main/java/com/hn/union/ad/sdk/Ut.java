/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.ad.sdk;

import android.util.Log;

public class Ut {
    public static void logD(String msg) {
        Log.d("Ut", msg);
    }
}
