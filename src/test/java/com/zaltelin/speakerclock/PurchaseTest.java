/*
 * Checks how the purchase button, its progress bar, its status text and the stored level follow
 * the test billing client's purchases. The level is stored as text in string_premium_access: 0 for
 * unpaid, 1 for waiting, 2 for the full version. buy clicks and then idles the main looper, so
 * billing callbacks and view updates have run before any assertion.
 */
package com.zaltelin.speakerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zaltelin.speakerclock.repositories.BillingHelper;
import com.zaltelin.speakerclock.utils.DefaultPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Host.reset();
    }

    private String premium() {
        // Reads 0 when the key is absent, as on a first start.
        return Host.prefs().getString("string_premium_access", "0");
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        // Searches the decor view so that views outside the content, such as a Snackbar's text,
        // are found too.
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private void buy() {
        activity.findViewById(R.id.button_purchase_full_version).performClick();
        Host.idle();
    }

    @Test
    public void productIsFetchedAndAnUnpaidFlowChangesNothing() {
        activity = Host.start();
        // A non-null skuDetails in the BillingHelper singleton shows that the product was fetched
        // during start.
        assertNotNull(Host.field(Host.getStatic(BillingHelper.class, "sInstance"), "skuDetails"));
        assertEquals(View.VISIBLE, visibility(R.id.button_purchase_full_version));

        buy();
        assertEquals("0", premium());
        assertEquals(View.VISIBLE, visibility(R.id.button_purchase_full_version));
        assertEquals("", text(R.id.purchaseStatusText));
    }

    @Test
    public void aPurchaseIsAcknowledgedAndLaterRestoredByTheButton() {
        activity = Host.start();
        // The purchase is queued before the click, so the flow the button starts finds it owned.
        BillingClient.addPurchaseForTest(Host.PRODUCT, Purchase.PurchaseState.PURCHASED);

        buy();
        // An owned purchase sets level 2, removes the button from the layout and hides the status
        // text. A Hebrew thank-you shows in a Snackbar.
        assertEquals("2", premium());
        assertEquals(View.GONE, visibility(R.id.button_purchase_full_version));
        assertEquals(View.INVISIBLE, visibility(R.id.purchaseStatusText));
        assertEquals("תודה רבה על רכישת הגרסה המלאה!", text(com.google.android.material.R.id.snackbar_text));

        // the app again, with the full version lost from its settings: the store says owned
        Host.prefs().edit().putString("string_premium_access", "0").commit();
        // Clearing both singletons makes the next start read preferences and billing afresh, as a
        // new process would.
        Host.setStatic(DefaultPreferencesManager.class, "sInstance", null);
        Host.setStatic(BillingHelper.class, "sInstance", null);
        activity = Host.start();
        // Start alone does not restore the level. Only the button's query finds the owned product
        // and sets 2 again.
        assertEquals("0", premium());
        buy();
        assertEquals("2", premium());
        assertEquals(View.GONE, visibility(R.id.button_purchase_full_version));
    }

    @Test
    public void aPendingPurchaseWaits() {
        activity = Host.start();
        BillingClient.addPurchaseForTest(Host.PRODUCT, Purchase.PurchaseState.PENDING);

        buy();
        // A pending purchase stores 1 and shows the progress bar with the waiting text.
        assertEquals("1", premium());
        assertEquals(View.VISIBLE, visibility(R.id.progress_bar_purchase));
        assertEquals(activity.getString(R.string.purchase_waiting), text(R.id.purchaseStatusText));
    }

    @Test
    public void waitingWithNothingOwnedIsAPurchaseBug() {
        // Stores level 1 with nothing owned in the billing client. The start then shows
        // purchase_bug and resets the level to 0.
        Host.prefs().edit().putString("string_premium_access", "1").commit();
        activity = Host.start();

        assertEquals(activity.getString(R.string.purchase_bug), text(R.id.purchaseStatusText));
        assertEquals("0", premium());
    }

    @Test
    public void theFullVersionHidesThePurchaseAndMakesNoBillingClient() {
        Host.prefs().edit().putString("string_premium_access", "2").commit();
        activity = Host.start();

        assertEquals(View.GONE, visibility(R.id.button_purchase_full_version));
        assertEquals(View.INVISIBLE, visibility(R.id.progress_bar_purchase));
        assertEquals(View.INVISIBLE, visibility(R.id.purchaseStatusText));
        // At level 2 the start never creates BillingHelper, so its static instance stays null.
        assertNull(Host.getStatic(BillingHelper.class, "sInstance"));
    }
}
