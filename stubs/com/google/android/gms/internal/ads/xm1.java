// Stand-in for the Mobile Ads SDK's obfuscated provider interface (xm1): f() gets the value.
package com.google.android.gms.internal.ads;

public interface xm1 {

    Object f();
}
