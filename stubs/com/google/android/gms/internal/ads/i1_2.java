// Stand-in for the Play Billing library's product-details request options: whether pending (prepaid)
// subscriptions are asked for.
package com.google.android.gms.internal.ads;

public final class i1_2 {
    public final boolean a;

    public i1_2(boolean pendingSubscriptions) {
        this.a = pendingSubscriptions;
    }
}
