/*
 * Drives the in-app purchase of a single product through the Play Billing client and reports
 * outcomes to a BillingCallback. Construction builds the purchase listener, creates the client and
 * starts the connection. A successful setup queries the product's SkuDetails, which
 * launchPurchaseFlow needs before it can open the purchase screen. Results from that flow and from
 * onResume's query of owned purchases both go through handlePurchase, which acknowledges completed
 * purchases. Because the connection starts inside the constructor and every result goes to
 * billingCallback, setBillingEventListener has to be called before those asynchronous replies
 * arrive.
 */
package com.zaltelin.speakerclock.repositories;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    private static final String TAG = "Billing";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance across
     * threads.
     */
    private static volatile BillingHelper sInstance;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Activity mActivity;
    private BillingClient billingClient;
    /**
     * Stays null until the product query succeeds; launchPurchaseFlow checks it before opening the
     * purchase screen.
     */
    private SkuDetails skuDetails = null;
    /**
     * Receives every outcome; it is set only through setBillingEventListener.
     */
    private BillingCallback billingCallback;

    public BillingHelper(Activity activity) {
        // Receives results of launchBillingFlow. On OK, only the first purchase in the list is
        // passed on, so a list of two purchases hands only the first to handlePurchase.
        purchasesUpdatedListener = (billingResult, purchases) -> {
            Log.d(TAG, "onPurchasesUpdated: billingResult: " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                Log.d(TAG, "onPurchasesUpdated: purchases.get(0).getPurchaseState(): " + purchases.get(0).getPurchaseState());
                Log.d(TAG, "onPurchasesUpdated: purchases.get(0).getPurchaseToken(): " + purchases.get(0).getPurchaseToken());
                handlePurchase(purchases.get(0));
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                billingCallback.onBillingError("רכשת את המוצר , או שממתין לאישור כרטיסך");
                onDestroy();
                // Item is already owned.
                Log.d(TAG, "onPurchasesUpdated: error caused by a user ITEM_ALREADY_OWNED.");

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                    billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                // A service outage or timeout is reported as a network problem, and the connection
                // is kept.
                billingCallback.onBillingError("שרות הרכישה לא התחבר , בדוק את חיבור הרשת שלך");
                Log.d(TAG, "onPurchasesUpdated: error caused by a user SERVICE_UNAVAILABLE.");

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                Log.d(TAG, "onPurchasesUpdated: ITEM_NOT_OWNED");
                // ITEM_NOT_OWNED is reported the same way as an empty purchase query in onResume.
                billingCallback.onPurchaseResponseEmpty();
            } else {
                // Any other code is passed on as the bare number, for example "6" for a response
                // code of 6.
                billingCallback.onBillingError("" + billingResult.getResponseCode());
                Log.d(TAG, "onPurchasesUpdated: other error codes: " + billingResult.getResponseCode());

            }
        };
        Log.d(TAG, "~ Billing Helper: ");
        this.mActivity = activity;
        initializeABillingClient();

    }


    /**
     * The activity is used only on the first call. Later calls return the same instance, still
     * bound to the first activity, whatever activity they pass in.
     */
    public static BillingHelper getInstance(Activity activity) {

        if (sInstance == null) {
            synchronized (BillingHelper.class) {
                if (sInstance == null) {
                    sInstance = new BillingHelper(activity);
                }
            }
        }
        return sInstance;
    }


    /**
     * Ends the connection only when the client reports it is ready, so calling this on a client
     * that never connected does nothing.
     */
    public void onDestroy() {
        Log.d(TAG, "ON_DESTROY");
        if (billingClient.isReady())
            billingClient.endConnection();
    }

    private void initializeABillingClient() {

        Log.d(TAG, "initialize A Billing Client: ");
        // enablePendingPurchases lets PENDING purchases reach the listener, which handlePurchase
        // then reports as pending.
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        connectToGooglePlay();
    }

    private void connectToGooglePlay() {
        Log.d(TAG, "~ connect To Google Play: ");
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                // Only a successful setup triggers the product query; other setup codes are logged
                // and nothing else happens.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    showProductsAvailableToBuy();
                    // The BillingClient is ready. You can query purchases here.
                    // This doesn't mean that your app is set up correctly in the console -- it just
                    // means that you have a connection to the Billing service.
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                // Each disconnect reports a Hebrew error and immediately starts a new connection,
                // so repeated disconnects repeat both the message and the retry.
                billingCallback.onBillingError("לא ניתן להתחבר לשרת גוגל , בדוק חיבור הרשת שלךמנסה שוב, ");
                connectToGooglePlay();
                // Reconnect right away.
            }
        });
    }

    /**
     * Asks Play for the details of the one INAPP product "purchase_premium_version3"; the reply
     * arrives asynchronously on the listener below.
     */
    private void showProductsAvailableToBuy() {

        Log.d(TAG, "~ show Products Available To Buy: ");

        List<String> skuList = new ArrayList<>();
        skuList.add("purchase_premium_version3");
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();

        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // Process the result.
            Log.d(TAG, "BillingClient.BillingResponseCode: " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                // onProductsFetched is called before skuDetails is assigned on the next line.
                billingCallback.onProductsFetched();
                // Only the first returned entry is kept, since the request names a single product.
                skuDetails = skuDetailsList.get(0);
                Log.d(TAG, "skuDetails.getTitle() " + skuDetails.getTitle());
                Log.d(TAG, "skuDetails.getPrice() " + skuDetails.getPrice());
            } else {
                Log.d(TAG, " failed getResponseCode: " + billingResult.getResponseCode());
                billingCallback.onBillingError("סליחה תקלה , מספר קוד: " + billingResult.getResponseCode());
            }
        });
    }

    /**
     * When the product details are already loaded, opens the Play purchase screen; results arrive
     * on purchasesUpdatedListener. Otherwise it only starts the product query again, so the caller
     * must call this again after onProductsFetched.
     */
    public void launchPurchaseFlow() {

        Log.d(TAG, "~ launch Purchase Flow: ");

        if (skuDetails != null) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(mActivity, flowParams);
        } else {
            Log.d(TAG, "launchPurchaseFlow: skuDetails  NOT Founded");
            showProductsAvailableToBuy();
        }

    }

    /**
     * A purchase that is not PURCHASED is not acknowledged: PENDING is reported through
     * onPurchaseAcknowledged with its state, and any other state is dropped silently. A PURCHASED
     * one is acknowledged asynchronously; only an OK reply calls onPurchaseConsumed, and a failure
     * is only logged.
     */
    void handlePurchase(Purchase purchase) {

        Log.d(TAG, "~ Handle Purchase");
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "handlePurchase: purchase not completed, state: " + purchase.getPurchaseState());
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                billingCallback.onPurchaseAcknowledged(purchase.getPurchaseState());
            }
            return;
        }
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                Log.d(TAG, "onAcknowledgePurchaseResponse: billingResult.getResponseCode:  " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingCallback.onPurchaseConsumed();
                } else {
                    Log.d(TAG, "onAcknowledgePurchaseResponse: false " + billingResult.getResponseCode());
                }
            }
        });

        // These logs run right after the acknowledge request is sent, before its reply arrives.
        Log.d(TAG, "Purchase Token: " + purchase.getPurchaseToken());
        Log.d(TAG, "Purchase Time: " + purchase.getPurchaseTime());
        Log.d(TAG, "Purchase OrderID: " + purchase.getOrderId());
    }


    /**
     * Checks owned INAPP purchases when the screen resumes. An empty list calls
     * onPurchaseResponseEmpty whatever the response code is. A non-empty list is used only on OK,
     * and then only its first purchase: PENDING is reported, and PURCHASED but not yet
     * acknowledged goes to handlePurchase. A purchase that is already acknowledged produces no
     * callback.
     */
    public void onResume() {
        Log.d(TAG, "onResume: ");
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchaseList) {

                Log.d(TAG, "onQueryPurchasesResponse: A " + billingResult.getResponseCode());
                Log.d(TAG, "onQueryPurchasesResponse: A purchaseList" + purchaseList);
                if (purchaseList.isEmpty()) {
                    billingCallback.onPurchaseResponseEmpty();
                } else {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Purchase purchase = purchaseList.get(0);
                        Log.d(TAG, "onQueryPurchasesResponse: B @ getPurchaseState" + purchase.getPurchaseState());
                        Log.d(TAG, "onQueryPurchasesResponse: B isAcknowledged" + purchase.isAcknowledged());
                        Log.d(TAG, "onQueryPurchasesResponse: B isAutoRenewing" + purchase.isAutoRenewing());
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            billingCallback.onPurchaseAcknowledged(purchase.getPurchaseState());
                        }

                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                            handlePurchase(purchase);
                        }
                    }
                }
            }
        });
    }

    public void setBillingEventListener(BillingCallback billingEventListener) {
        this.billingCallback = billingEventListener;
    }

}
