// Stand-in for the Play Billing library's BillingClient.Builder: the settings a client is made from,
// and which client to make.
package billing;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BillingClientBuilder {
    private final Context context;
    public PendingPurchasesParams pendingPurchasesParams;
    public PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /** True when the Play Billing Lab app, which can override the store's answers, is installed. */
    public boolean useSecondaryClient() {
        try {
            this.context.getPackageManager().getPackageInfo("com.google.android.apps.play.billingtestcompanion", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
