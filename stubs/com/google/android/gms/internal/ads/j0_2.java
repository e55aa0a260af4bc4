// Stand-in for the Play Billing library's BillingResult builder: a is the response code, c the debug
// message, and a() builds the result.
package com.google.android.gms.internal.ads;

import app.billing.task.BillingOutcome;

public final class j0_2 {
    public int a;
    public String c = "";

    public BillingOutcome a() {
        return new BillingOutcome(this.a, this.c);
    }
}
