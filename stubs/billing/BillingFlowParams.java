// Stand-in for the Play Billing library's BillingFlowParams: what a purchase flow buys
// (productDetailsParamsList, ProductDetailsParams entries) and its options.
package billing;

import com.google.android.gms.internal.ads.uj0;

import java.util.List;

public final class BillingFlowParams {
    public boolean isPackageNameSet;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public uj0 subscriptionUpdateParams;
    public List skuDetailsList;
    public boolean isOfferPersonalized;
    public List productDetailsParamsList;
}
