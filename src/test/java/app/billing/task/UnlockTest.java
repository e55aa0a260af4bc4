/*
 * Drives MainActivityGoogle and BillingClientImpl under Robolectric against PlayStoreStandIn,
 * whose static contents are emptied around every test. Full activities are started with setup and
 * then polled with waitFor, because billing answers are not ready when setup returns. Activities
 * built without setup only receive callbacks from a BackgroundTask run directly with call().
 * Unlocking shows in two places, hasPurchase and the purchaseToken preference, and the helpers
 * wait for both before asserting.
 */
package app.billing.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import biz.talronix.celestialillumination.MainActivityGoogle;
import biz.talronix.celestialillumination.ggl.R;

import billing.BillingClientBuilder;
import billing.BillingClientImpl;
import billing.PendingPurchasesParams;
import billing.PlayStoreStandIn;
import billing.ProductBuilder;
import billing.QueryProduct;
import billing.QueryProductDetailsParams;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.a;
import com.google.android.gms.internal.play_billing.t_2;

import compat.ProductListBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 11, Unlock: billing connects, the subscription's price reaches the purchase dialog, the flow
 * and the restore at start store or clear the token, and BackgroundTask's error paths. Purchases
 * exist only where a test puts them in the store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * The id the subscription is stored under; every product and purchase in these tests uses it.
     */
    private static final String YEARLY = "biz.talronix.celestialillumination.yearly_subscription";

    /**
     * The last outcome and list passed to record, checked right after each call(); every call
     * overwrites both.
     */
    private BillingOutcome answer;
    private List answered;

    /**
     * Runs both before and after each test, so no product or purchase carries over from one test
     * to the next through the shared static store.
     */
    @Before
    @After
    public void emptyStore() {
        PlayStoreStandIn.reset();
    }

    @Test
    public void purchaseDialogShowsTheStorePriceAndUnlockNeedsAPurchaseInTheStore() throws Exception {
        PlayStoreStandIn.addProduct(YEARLY, "subs", "$4.99");
        MainActivityGoogle activity = Robolectric.buildActivity(MainActivityGoogle.class).setup().get();
        // Product details arrive after setup returns, and the price shown in the purchase dialog
        // is built from them.
        waitFor(() -> activity.productDetails != null);

        AlertDialog dialog = offerPurchase(activity);
        // The dialog text carries the store's formatted price, "$4.99", unchanged.
        assertEquals("Unlock for $4.99 a year.",
                ((TextView) dialog.findViewById(R.id.textViewPrice)).getText().toString());

        // Nothing bought: the flow ends unpaid and the token stays empty.
        clickUnlock(dialog);
        assertFalse(activity.hasPurchase);
        assertEquals("", token(activity));

        // An owned purchase in state 1 that is already acknowledged; offering and clicking again
        // now finds it and unlocks.
        PlayStoreStandIn.addOwnedPurchase(YEARLY, "subs", "token-7", 1, true);
        clickUnlock(offerPurchase(activity));
        assertTrue(activity.hasPurchase);
        assertEquals("token-7", token(activity));
    }

    @Test
    public void ownedPurchaseIsRestoredAtStartAndLocksAgainWhenRevokedOrGone() throws Exception {
        PlayStoreStandIn.addOwnedPurchase(YEARLY, "subs", "token-1", 1, true);
        MainActivityGoogle first = start(true);
        assertEquals("token-1", token(first));
        // A clone, so adding 3 days to it leaves dateFrom unchanged.
        Calendar to = (Calendar) first.dateFrom.clone();
        to.add(Calendar.DAY_OF_MONTH, 3);
        first.setDateTo(to);
        // An unlocked activity keeps the very Calendar it was given, unlike the locked case in
        // offerPurchase.
        assertSame(to, first.dateTo);

        // State 4 revokes: the next start clears the token.
        PlayStoreStandIn.addOwnedPurchase(YEARLY, "subs", "token-1", 4, true);
        // start(false) waits until hasPurchase is false and the stored token is empty.
        assertEquals("", token(start(false)));

        PlayStoreStandIn.addOwnedPurchase(YEARLY, "subs", "token-2", 1, true);
        assertEquals("token-2", token(start(true)));
        // An OK answer with no purchases clears it too.
        PlayStoreStandIn.reset();
        assertEquals("", token(start(false)));
    }

    @Test
    public void unacknowledgedPurchaseGetsAcknowledged() throws Exception {
        // The last argument, false, adds the purchase unacknowledged. The restore at start must
        // acknowledge it, and waitFor polls the store's record until it does.
        PlayStoreStandIn.addOwnedPurchase(YEARLY, "subs", "token-3", 1, false);
        start(true);
        waitFor(() -> PlayStoreStandIn.ownedPurchases("subs").get(0).acknowledged);
    }

    @Test
    public void ownedPurchasesQueryErrorsAndPaging() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Built without setup, so onCreate never ran; the activity only receives callbacks here.
        MainActivityGoogle bare = Robolectric.buildActivity(MainActivityGoogle.class).get();
        BillingClientImpl notReady = new BillingClientImpl(pending(), context, bare, new BillingClientBuilder(context));
        // This client never connected, so the query ends before any service call, with an empty
        // list.
        new BackgroundTask(notReady, this::record, "subs").call();
        assertSame(BillingOutcomes.SERVICE_DISCONNECTED, answer);
        assertTrue(answered.isEmpty());

        BillingClientImpl client = connected(bare);
        // An empty product type is refused with its own outcome.
        new BackgroundTask(client, this::record, "").call();
        assertSame(BillingOutcomes.INVALID_PRODUCT_TYPE, answer);

        // 25 purchases come in two pages joined by the continuation token.
        for (int i = 0; i < 25; i++) {
            PlayStoreStandIn.addOwnedPurchase(YEARLY, "subs", "t" + i, 1, true);
        }
        new BackgroundTask(client, this::record, "subs").call();
        // Response code 0 and all 25 purchases, in order: the last one, at index 24, holds the
        // token t24.
        assertEquals(0, answer.responseCode);
        assertEquals(25, answered.size());
        assertEquals("t24", ((Purchase) answered.get(24)).c.getString("purchaseToken"));

        // A bundle without the signature list, then purchase data that isn't JSON.
        Bundle bad = ownedAnswer("{\"purchaseToken\":\"t\"}");
        // Without the signature list the whole answer is refused with INTERNAL_ERROR and no
        // purchases.
        bad.remove("INAPP_DATA_SIGNATURE_LIST");
        serve(client, bad, null);
        new BackgroundTask(client, this::record, "subs").call();
        assertSame(BillingOutcomes.INTERNAL_ERROR, answer);
        assertTrue(answered.isEmpty());

        // Purchase data that fails to parse ends the same way, with INTERNAL_ERROR and an empty
        // list.
        serve(client, ownedAnswer("{not json"), null);
        new BackgroundTask(client, this::record, "subs").call();
        assertSame(BillingOutcomes.INTERNAL_ERROR, answer);
        assertTrue(answered.isEmpty());
    }

    @Test
    public void productQueryErrorsAndBatchesOfTwenty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlayStoreStandIn.addProduct(YEARLY, "subs", "$4.99");
        MainActivityGoogle bare = Robolectric.buildActivity(MainActivityGoogle.class).get();

        BillingClientImpl notReady = new BillingClientImpl(pending(), context, bare, new BillingClientBuilder(context));
        // The client is not connected, so no details reach bare and productDetails stays null.
        new BackgroundTask(notReady, bare, products(1), 1).call();
        assertNull(bare.productDetails);

        BillingClientImpl client = connected(bare);
        Bundle undecodable = new Bundle();
        undecodable.putStringArrayList("DETAILS_LIST", new ArrayList<>(Arrays.asList("{oops")));
        // Only the details answer is set, and "{oops" cannot be decoded, so again no details reach
        // the activity.
        serve(client, null, undecodable);
        new BackgroundTask(client, bare, products(1), 1).call();
        assertNull(bare.productDetails);

        // 45 products: the store takes at most 20 a request, and the subscription is the last.
        client.service = new a();
        // The 45 products are split into requests of 20, 20 and 5. The yearly subscription is
        // product 45, so its price appears only if the third request is sent and its answer kept.
        new BackgroundTask(client, bare, products(45), 1).call();
        assertEquals("$4.99", ((billing.PricingPhase) ((billing.SubscriptionOfferDetails) bare.productDetails
                .subscriptionOfferDetails.get(0)).pricingPhases.pricingPhaseList.get(0)).formattedPrice);
    }

    /**
     * Has the callback's shape, so this::record can be passed to BackgroundTask.
     */
    private void record(BillingOutcome outcome, List purchases) {
        this.answer = outcome;
        this.answered = purchases;
    }

    /**
     * Waits for both signs of the unlock state to agree. start(true) needs hasPurchase true and a
     * non-empty token; start(false) needs hasPurchase false and an empty token.
     */
    private static MainActivityGoogle start(boolean unlocked) throws Exception {
        MainActivityGoogle activity = Robolectric.buildActivity(MainActivityGoogle.class).setup().get();
        waitFor(() -> activity.hasPurchase == unlocked && token(activity).isEmpty() != unlocked);
        return activity;
    }

    private static BillingClientImpl connected(MainActivityGoogle bare) {
        Context context = RuntimeEnvironment.getApplication();
        BillingClientImpl client = new BillingClientImpl(pending(), context, bare, new BillingClientBuilder(context));
        // bare has no client of its own, so its onBillingSetupFinished queries nothing.
        client.startConnection(bare);
        // Runs the connection callbacks posted to the main looper, after which the client must
        // report ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isReady());
        return client;
    }

    private static PendingPurchasesParams pending() {
        // Pending-purchase options with both one-time products and prepaid plans enabled, the same
        // for every client built here.
        PendingPurchasesParams params = new PendingPurchasesParams();
        params.enableOneTimeProducts = true;
        params.enablePrepaidPlans = true;
        return params;
    }

    // The first count - 1 products are unknown to the store; the last is the yearly subscription.
    private static QueryProductDetailsParams products(int count) {
        List<QueryProduct> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProductBuilder product = new ProductBuilder();
            // The last product is always YEARLY: for a count of 1 the list is just YEARLY, and for
            // 3 it is unknown.0, unknown.1, YEARLY.
            product.productId = i == count - 1 ? YEARLY : "unknown." + i;
            product.productType = "subs";
            list.add(new QueryProduct(product));
        }
        ProductListBuilder builder = new ProductListBuilder(0);
        builder.productList = t_2.k(list);
        return new QueryProductDetailsParams(builder);
    }

    private static Bundle ownedAnswer(String data) {
        // A single owned purchase, given as three parallel lists at index 0: product id, purchase
        // data and an empty signature.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList(YEARLY)));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(data)));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("")));
        return bundle;
    }

    // A service that answers the owned-purchases or product-details call with the given bundle.
    private static void serve(BillingClientImpl client, Bundle owned, Bundle details) {
        client.service = new a() {
            @Override
            public Bundle F3(int api, String pkg, String type, String continuation, Bundle extra) {
                return owned;
            }

            @Override
            public Bundle G3(int api, String pkg, String type, Bundle products, Bundle extra) {
                return details;
            }
        };
    }

    private static AlertDialog offerPurchase(MainActivityGoogle activity) {
        // Two days after dateFrom. The test expects a locked activity not to keep this Calendar
        // and to show the purchase dialog, which is then taken as the latest dialog.
        Calendar to = (Calendar) activity.dateFrom.clone();
        to.add(Calendar.DAY_OF_MONTH, 2);
        activity.setDateTo(to);
        assertNotSame(to, activity.dateTo);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void clickUnlock(AlertDialog dialog) {
        // The positive button starts the purchase flow, and running the main looper handles what
        // it posted before the caller checks the result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String token(MainActivityGoogle activity) {
        // The preference file is named after the package plus "_preferences". A missing token
        // reads as "", the same as a cleared one.
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("purchaseToken", "");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each running the main looper and then sleeping 10 ms, which is about 2
        // s of sleep in all. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
