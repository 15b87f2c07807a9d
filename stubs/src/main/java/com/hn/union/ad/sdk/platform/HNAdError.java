/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final int code;
    private final String msg;

    public HNAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + code + ", msg=" + msg + "}";
    }
}
