/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.spg.model;

/** The billing stand-in never pays, so its subscription lists stay empty. */
public class EPSubscriptionInfo {
    private final String payCode;
    private final boolean subsValid;
    private final long purchaseTime;
    private final long expirationDate;

    public EPSubscriptionInfo(String payCode, boolean subsValid, long purchaseTime, long expirationDate) {
        this.payCode = payCode;
        this.subsValid = subsValid;
        this.purchaseTime = purchaseTime;
        this.expirationDate = expirationDate;
    }

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
