/*
 * Events through which the billing helper reports product loading, purchase progress, empty
 * results and errors back to its user.
 */
package com.zaltelin.speakerclock.repositories;

public interface BillingCallback {

    void onPurchaseConsumed();

    void onBillingError(String error);

    void onProductsFetched();

    void onPurchaseAcknowledged(int purchaseState);

    void onPurchaseResponseEmpty();
}
