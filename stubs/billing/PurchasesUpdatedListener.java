// Stand-in for the Play Billing library's PurchasesUpdatedListener: told on the main thread how a
// purchase flow ended (OK with the purchases, or the failure code and no list).
package billing;

import app.billing.task.BillingOutcome;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingOutcome billingResult, List purchases);
}
