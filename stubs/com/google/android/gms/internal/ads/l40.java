// Stand-in for the Mobile Ads SDK's obfuscated provider built on a set factory (l40): its value is
// the set that source gives; b is the id it was created with.
package com.google.android.gms.internal.ads;

public final class l40 implements xm1 {

    public final zm1 a;
    public final int b;

    public l40(zm1 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object f() {
        return this.a.f();
    }
}
