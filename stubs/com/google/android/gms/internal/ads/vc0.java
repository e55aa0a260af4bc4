// Stand-in for the Mobile Ads SDK's obfuscated logger (vc0): f logs an error message under a tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vc0 {

    public static void f(String tag, String message) {
        Log.e(tag, message);
    }
}
