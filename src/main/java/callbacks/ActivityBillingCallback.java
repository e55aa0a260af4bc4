package callbacks;

import app.billing.task.BillingOutcome;

import biz.talronix.celestialillumination.MainActivityGoogle;

import java.util.List;

import purchases.PurchasesCallback;

/**
 * Hands the answer of the owned-purchases query to the activity's onPurchasesUpdated on the main
 * thread, so owned purchases are restored at start the same way a finished purchase is stored.
 */
public final class ActivityBillingCallback implements PurchasesCallback {
    private final MainActivityGoogle activity;

    /** kind names the query answered; the app's only one, 1, is the restore at start. */
    public ActivityBillingCallback(int kind, MainActivityGoogle activity) {
        this.activity = activity;
    }

    /**
     * Any answer is passed on; onPurchasesUpdated itself ignores a non-OK one, such as a timeout.
     */
    @Override
    public void onPurchases(BillingOutcome outcome, List purchases) {
        this.activity.runOnUiThread(() -> this.activity.onPurchasesUpdated(outcome, purchases));
    }
}
