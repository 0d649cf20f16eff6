/*
 * Hooks that PrivacyHelper calls with the user's accept or reject decision.
 */
package com.ixderia.hcr;

public interface PrivacyCallBack {

    void onPrivacyAccept();

    void onPrivacyReject();
}
