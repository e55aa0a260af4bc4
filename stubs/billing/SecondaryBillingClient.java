// Stand-in for the Play Billing library's client for devices with the Play Billing Lab app: that
// app may override the store's answers. This stand-in has no override service, so the client talks
// to the same in-process store as BillingClientImpl.
package billing;

import android.content.Context;

public final class SecondaryBillingClient extends BillingClientImpl {

    public SecondaryBillingClient(PendingPurchasesParams pendingPurchasesParams, Context context,
                                  PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        super(pendingPurchasesParams, context, listener, builder);
    }

    public SecondaryBillingClient(PendingPurchasesParams pendingPurchasesParams, Context context,
                                  BillingClientBuilder builder) {
        super(pendingPurchasesParams, context, builder);
    }
}
