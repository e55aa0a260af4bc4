// Stand-in for the Play Billing library's PendingPurchasesParams: whether purchases paid later are
// accepted, for one-time products and for prepaid subscription plans.
package billing;

public final class PendingPurchasesParams {
    public boolean enableOneTimeProducts;
    public boolean enablePrepaidPlans;
}
