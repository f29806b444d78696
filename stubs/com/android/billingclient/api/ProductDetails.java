// Stand-in for the Play Billing library (Maven Central does not serve it): only what the app calls.
package com.android.billingclient.api;

/**
 * A product as the stand-in store lists it: its id is its title, and it has no price.
 */
public final class ProductDetails {
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "";
        }
    }
}
