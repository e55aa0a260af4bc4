// Stand-in for the Mobile Ads SDK's flag key: a named flag with the value it has until one is set.
package com.google.android.gms.internal.ads;

public final class uh {

    public final String name;
    public final Object defaultValue;

    public uh(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
