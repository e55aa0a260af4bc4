// Stand-in for the Play Billing library's PurchasesResponseListener: the answer of an owned-purchases
// query, with the purchases (com.android.billingclient.api.Purchase), empty when it failed.
package purchases;

import app.billing.task.BillingOutcome;

import java.util.List;

public interface PurchasesCallback {

    void onPurchases(BillingOutcome outcome, List purchases);
}
