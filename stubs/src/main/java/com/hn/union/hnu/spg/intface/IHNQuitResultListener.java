/* Stand-in for the union SDK (not served by any registry): only what GameMainActivity calls. */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onCancel();

    void onQuit();
}
