// Stand-in for the Mobile Ads SDK's obfuscated set factory (zm1): a provider of a set holding the
// value of each single-element provider and every element of each collection provider.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class zm1 implements xm1 {

    private final List<xm1> singles;
    private final List<xm1> collections;

    public zm1(List<xm1> singles, List<xm1> collections) {
        this.singles = singles;
        this.collections = collections;
    }

    @Override
    public Set<Object> f() {
        Set<Object> set = new LinkedHashSet<>();
        for (xm1 single : this.singles) {
            set.add(single.f());
        }
        for (xm1 collection : this.collections) {
            set.addAll((Collection<?>) collection.f());
        }
        return set;
    }
}
