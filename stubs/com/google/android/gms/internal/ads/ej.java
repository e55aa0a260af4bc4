// Stand-in for the Mobile Ads SDK's fixed switches that, with flag ci.Ka, pick the start-up
// thread: a for the background executor, b for the secondary one. Both are off.
package com.google.android.gms.internal.ads;

public final class ej {

    public static final ej a = new ej(false);
    public static final ej b = new ej(false);

    public final Boolean value;

    public ej(Boolean value) {
        this.value = value;
    }

    public Object k() {
        return this.value;
    }
}
