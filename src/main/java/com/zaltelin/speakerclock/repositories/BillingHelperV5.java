/*
 * Runs the purchase of the same single product through the newer ProductDetails API of Play
 * Billing, with no callback to its caller; outcomes are only logged. Construction creates the
 * client and connects, and a successful setup loads the product's details into productDetails,
 * which launchPurchaseFlow then passes to the purchase screen. Every purchase delivered by the
 * flow goes to handlePurchase. For a completed purchase, handlePurchase both consumes it and sends
 * an acknowledgement request for it.
 */
package com.zaltelin.speakerclock.repositories;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public class BillingHelperV5 {
    /**
     * Product id queried from Play and bought in launchPurchaseFlow.
     */
    private final String ProductId = "purchase_premium_version3";
    private final Activity mActivity;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private BillingClient billingClient;
    private ProductDetails productDetails;
    private String selectedOfferToken;
    private static final String TAG = "Billing_V5";
    private Context context;

    public BillingHelperV5(Activity activity) {
        // Unlike BillingHelper, this listener hands every purchase in the list to handlePurchase,
        // not just the first. Non-OK results lead to no action beyond the logs above.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

                Log.d(TAG, "onPurchasesUpdated:getResponseCode " + billingResult.getResponseCode());
                Log.d(TAG, "onPurchasesUpdated:getDebugMessage " + billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else {
                    billingResult.getResponseCode();
                }
            }
        };
        Log.d(TAG, "~ BillingHelper: ");
        this.mActivity = activity;
        initializeABillingClient();

    }

    private void initializeABillingClient() {
        Log.d(TAG, "~ Initialize Billing Client: ");
        // enablePendingPurchases allows PENDING purchases to be delivered; handlePurchase ignores
        // them until they become PURCHASED.
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        connectToGooglePlay();
    }

    /**
     * Starts the connection; on success the product query follows.
     */
    private void connectToGooglePlay() {
        Log.d(TAG, "~~ Connect To Google Play: ");

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    // This doesn't mean that your app is set up correctly in the console -- it just
                    // means that you have a connection to the Billing service.

                    showProductsAvailableToBuy();
                } else {
                    Log.d(TAG, "Connection failed: ");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects silently on every disconnect, with no error reported.
                connectToGooglePlay();
                // Reconnect right away.
            }
        });

    }

    /**
     * Builds a query for the one INAPP product and stores the first returned ProductDetails when
     * the reply is OK.
     */
    private void showProductsAvailableToBuy() {

        Log.d(TAG, "~ showProductsAvailableToBuy: ");

// Query available products for purchase
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(

                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ProductId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {

                        Log.d(TAG, "onProductDetailsResponse: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                            Log.d(TAG, "productDetailsList: " + productDetailsList);

                            // Only the first entry is kept, since the query names a single
                            // product.
                            productDetails = productDetailsList.get(0);
                            Log.d(TAG, "skuDetails.getTitle() " + productDetails.getTitle());
                            // getOneTimePurchaseOfferDetails is filled only for one-time products;
                            // requireNonNull throws NullPointerException when it is absent.
                            Log.d(TAG, "skuDetails.getPrice() " + Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice());
                        } else {
                            Log.d(TAG, " failed getResponseCode: " + billingResult.getResponseCode());
                        }
                    }
                }
        );
    }

    /**
     * Returns without doing anything while the client is not connected. Otherwise it uses
     * productDetails, which is set only after the product query has succeeded.
     */
    public void launchPurchaseFlow() {
        Log.d(TAG, "~~ launchThePurchaseFlow: ");

        if (!billingClient.isReady()) {
            return;
        }


        BillingFlowParams productDetailsParamsList =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                                ImmutableList.of(
                                        // productDetails is filled in by queryProductDetailsAsync()
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build()))
                        .build();

// Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(mActivity, productDetailsParamsList);
    }

    /**
     * Purchases not yet PURCHASED, such as PENDING ones, are ignored. Consuming makes the product
     * buyable again. Consume and acknowledge are both sent for the same token as separate
     * asynchronous calls, with no ordering between them, and their replies are only logged.
     */
    void handlePurchase(Purchase purchase) {
        Log.d(TAG, "handlePurchase: " + purchase.getPurchaseState());
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {

                Log.d(TAG, "onConsumeResponse: A " + billingResult.getResponseCode());
                Log.d(TAG, "purchaseToken: " + purchaseToken);
                billingResult.getResponseCode();
            }
        };

        billingClient.consumeAsync(consumeParams, listener);


        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();


        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        Log.d(TAG, "onAcknowledgePurchaseResponse: B " + billingResult);

                    }
                };

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);


    }


}
