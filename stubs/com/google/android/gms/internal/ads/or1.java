// Stand-in for the Mobile Ads SDK's obfuscated helper or1: w compares two locale lists.
package com.google.android.gms.internal.ads;

import android.os.LocaleList;

public final class or1 {

    /**
     * True when both lists hold the same locales in the same order.
     */
    public static boolean w(LocaleList a, LocaleList b) {
        return a.equals(b);
    }
}
