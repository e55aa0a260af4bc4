// Stand-in for the Play Billing library's subscription update parameters of a purchase flow: m the
// replacement mode, n the old purchase token, o the original external transaction id. The app sets
// none of them (0, null, null), as it never replaces a subscription.
package com.google.android.gms.internal.ads;

public final class uj0 {
    public int m;
    public String n;
    public String o;
}
