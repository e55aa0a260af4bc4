// Stand-in for the Play Billing library's BillingClientStateListener: told on the main thread how
// startConnection ended.
package billing;

import app.billing.task.BillingOutcome;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingOutcome billingResult);

    void onBillingServiceDisconnected();
}
