// Stand-in for the Mobile Ads SDK's obfuscated caching provider (rm1): b(provider) wraps a
// provider so that its value is got once and then handed out again.
package com.google.android.gms.internal.ads;

public final class rm1 implements xm1 {

    private final xm1 provider;
    private boolean got;
    private Object value;

    private rm1(xm1 provider) {
        this.provider = provider;
    }

    public static xm1 b(xm1 provider) {
        return new rm1(provider);
    }

    @Override
    public synchronized Object f() {
        if (!this.got) {
            this.value = this.provider.f();
            this.got = true;
        }
        return this.value;
    }
}
