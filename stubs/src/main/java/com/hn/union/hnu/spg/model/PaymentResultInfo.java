/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.spg.model;

/** The billing stand-in never pays, so it hands out none of these. */
public class PaymentResultInfo {
}
