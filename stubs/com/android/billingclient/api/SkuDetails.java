// Stand-in for the Play Billing library (Maven Central does not serve it): only what the app calls.
package com.android.billingclient.api;

/**
 * A product as the stand-in store lists it: its id is its title, and it has no price.
 */
public final class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return sku;
    }

    /**
     * Always empty, unlike Play Billing's formatted price.
     */
    public String getPrice() {
        return "";
    }
}
