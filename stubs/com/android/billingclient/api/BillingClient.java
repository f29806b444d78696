// Stand-in for the Play Billing library (Maven Central does not serve it): only what the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A store that nobody pays: it connects, lists every product asked for, and ends each purchase
 * flow with USER_CANCELED. It owns only the purchases that a test adds with addPurchaseForTest.
 * Every answer is posted to the main looper, never given inside the call.
 */
public class BillingClient {

    private static final List<Purchase> purchases = new ArrayList<>();
    private static int tokens = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, unlike the library, which needs it to connect.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the store holds a purchase of the product in the given Purchase.PurchaseState.
     */
    public static void addPurchaseForTest(String productId, int purchaseState) {
        purchases.add(new Purchase(productId, purchaseState, "token-" + (++tokens)));
    }

    /**
     * For tests only: the store holds no purchases.
     */
    public static void clearPurchasesForTest() {
        purchases.clear();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Lists a SkuDetails for every id asked for, unlike the library, which returns only products
     * the store knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * The type is ignored: every purchase held is returned, whatever its type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>(purchases);
        handler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    /**
     * The flow ends with the store's unacknowledged purchase of the product when a test added
     * one, ITEM_ALREADY_OWNED for an acknowledged one, and USER_CANCELED otherwise.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen opens, unlike the library; the answer
        // comes only through the listener.
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        Purchase purchase = find(params.productId);
        handler.post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else if (purchase.acknowledged) {
                listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = findToken(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        int code = purchase == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = findToken(params.purchaseToken);
        purchases.remove(purchase);
        int code = purchase == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
        handler.post(() -> responseListener.onConsumeResponse(result(code), params.purchaseToken));
    }

    private static Purchase find(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.productId.equals(productId)) {
                return purchase;
            }
        }
        return null;
    }

    private static Purchase findToken(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "billing stand-in");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with a null listener too, where the library's build throws.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
