// Stand-in for the Play Billing library's timeout runnable: when a query runs out of time it gives the
// query's listener the client's timeout result and an empty list.
package helpers;

import app.billing.task.BillingOutcome;

import billing.BillingClientImpl;

import com.google.android.gms.internal.play_billing.y_2;

import purchases.PurchasesCallback;

public final class IndexedRunnable implements Runnable {
    private final BillingClientImpl client;
    private final PurchasesCallback listener;
    /** The reason number logged with the timeout. */
    private final int index;

    public IndexedRunnable(BillingClientImpl client, PurchasesCallback listener, int index) {
        this.client = client;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        BillingOutcome timeout = this.client.getTimeoutResult();
        this.client.logFailure(9, timeout, this.index);
        this.listener.onPurchases(timeout, y_2.q);
    }
}
