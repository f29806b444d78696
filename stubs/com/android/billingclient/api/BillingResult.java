// Stand-in for the Play Billing library (Maven Central does not serve it): only what the app calls.
package com.android.billingclient.api;

/**
 * The stand-in's answer to a call: a response code from BillingClient.BillingResponseCode.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{" + responseCode + ", " + debugMessage + "}";
    }
}
